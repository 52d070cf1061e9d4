/*
 * Finds classes in the LassoModules directory, either as loose class files or inside jar and zip
 * archives. It creates each concrete class that implements LassoJavaModule and calls its
 * registerLassoModule. Separately, it loads native libraries by name. A static initializer picks
 * the library directory and file extension from the OS name. Missing classes, construction errors
 * and archive errors are logged to standard output with a timestamp, and loading moves on to the
 * next class.
 */
package com.cytetro.util;

import com.cytetro.lassopro.LassoJavaModule;

import java.io.File;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
Loads native libraries and registers the Java modules (classes implementing
LassoJavaModule) found in the LassoModules directory, either as loose class
files or inside jar and zip archives.
*/

final class NativeLoader {
    static final String MODULES_DIR = "LassoModules/";

    static String os = System.getProperty("os.name").toLowerCase();
    static String ext = "";
    static String path = "";
	
    
    /**
     * On systems whose name starts with neither "mac" nor "linux", path and ext stay empty.
     */
    static
    {
		if (os.startsWith("mac"))
		{
			path = System.getProperty("user.dir")+"/"+MODULES_DIR;
			ext = ".dylib";
		}
		else if (os.startsWith("linux"))
		{
			path = System.getProperty("user.dir")+"/"+MODULES_DIR;
			ext = ".so";
		}
	}

    public static boolean loadLibrary(String filename)
    {
       	try{
       		// Windows resolves the bare name through java.library.path, while other systems load
       		// an absolute file: "foo" on Linux becomes user.dir + "/LassoModules/foo.so".
       		if (os.startsWith("win"))
				System.loadLibrary(filename);
     		else
      			System.load(path+filename+ext);
       		
            lasso_log("Done loading \"" + filename + "\" native library.");
            return true;
        }
        catch(SecurityException e){
            lasso_log("Native library loader error: operation not permitted.");
        }
        catch(UnsatisfiedLinkError e)
        {
            lasso_log("Native library loader error: \"" + filename
            	+ "\" library not found.");
        }
        return false;
    }

   private static void lasso_log( String str)
    {
   		str = "[" + (new SimpleDateFormat("MM/dd/yy HH:mm:ss")).format(new Date()) + "] " + str;
		System.out.println(str);
    }

	private static void loadModule(String name)
	{
		// Turns a relative file path into a class name by dropping the extension and swapping
		// slashes for dots, so "com/x/MyTag.class" becomes "com.x.MyTag".
		String classname = name.substring( 0, name.lastIndexOf('.') ).replace('/', '.');

		// skip the JDBC module
		if (classname.startsWith("com.cytetro.jdbc"))
			return;

		Class cls = null;
		LassoJavaModule module = null;
		try {
			cls = Class.forName(classname);
		} catch(NoClassDefFoundError e) {
			lasso_log( "Module Loader couldn't find class: " + classname);
		} catch(ClassNotFoundException e) {
			lasso_log( "Module Loader couldn't find class: " + classname);
		}
		// Interfaces, abstract classes and classes that are not LassoJavaModule are passed over
		// without a log line; the rest are built with their no-argument constructor.
		if (cls != null && !cls.isInterface() && !Modifier.isAbstract(cls.getModifiers())
			&& LassoJavaModule.class.isAssignableFrom(cls))
		{
			lasso_log( "Loading " + name + " module..." );
			try {
				module = (LassoJavaModule)cls.newInstance();
			} catch(NoClassDefFoundError e) {
				lasso_log( "Module Loader couldn't find class: " + classname);
			} catch(Exception e) {
				lasso_log( "Module Loader received error: " + e.getMessage());
				e.printStackTrace();
			}
		}
		// Registration runs only when construction succeeded.
		if (module != null)
			module.registerLassoModule();
	}

	public static void loadLassoModules() throws Exception
	{
		// MODULES_DIR is relative, so it resolves against the working directory, the same base the
		// static initializer takes from user.dir.
		File f = new File(MODULES_DIR);
		if (f != null && f.isDirectory())
			loadLassoModules(f, "");
	}

	public static void loadLassoModules(File f, String prefix)
	{
		File[] files = f.listFiles();
		if (files == null || files.length == 0)
			return;
		else
			for (int i = 0; i < files.length; i++) {
				File file = files[ i ];
				// Recursing with the extended prefix makes the relative path match the package, so
				// LassoModules/com/x/A.class is loaded as "com/x/A.class".
				if (file.isDirectory())
					loadLassoModules(file, (prefix.length() > 0) ?
								prefix + '/' + file.getName() :
								file.getName());
				else {
					String name = file.getName();
					String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
					if (ext.equalsIgnoreCase("class")) {
						loadModule( (prefix.length() > 0) ? prefix + '/' + name : name );
					} else
					if (ext.equalsIgnoreCase("jar") ||
						ext.equalsIgnoreCase("zip")) {
						try (ZipFile zf = new ZipFile(file)) {
							Enumeration entries = zf.entries();
							while(entries.hasMoreElements()) {
						    	// Archive entry names already carry the full package path, so no
						    	// prefix is added.
						    	name = ((ZipEntry)entries.nextElement()).getName();
						    	// only class entries can be modules
						    	if (name.endsWith(".class"))
						    		loadModule(name);
							}
						} catch(Exception e) {
							lasso_log( "Module Loader Exception: " + e.getMessage() );
						}
					}
				}
			}
	}
}
