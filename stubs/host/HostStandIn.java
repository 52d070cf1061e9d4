package com.cytetro.util;

import com.cytetro.lassopro.LassoCall;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
Stand-in for the host server, not a rebuild of it: with hoststandin.c it does
the host's part for trying modules.  From the working directory it loads the
hoststandin native library and the modules in LassoModules/, then reads tag
calls from standard input, one a line: the tag name and its parameters,
separated by spaces, <code>-name=value</code> for a named parameter.
<br>
Run it with LassoModules/ and its jars on the class path, as the host server
runs the JVM.
*/
final class HostStandIn {

	public static void main(String[] args) throws Exception
	{
		if (!NativeLoader.loadLibrary("hoststandin"))
			System.exit(1);
		NativeLoader.loadLassoModules();

		// Only the host binds a LassoCall to a call, through its private constructor and nativeRef.
		Constructor<LassoCall> newCall = LassoCall.class.getDeclaredConstructor();
		Field nativeRef = LassoCall.class.getDeclaredField("nativeRef");
		newCall.setAccessible(true);
		nativeRef.setAccessible(true);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		int calls = 0;
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty())
				continue;
			String[] names = new String[words.length - 1];
			String[] values = new String[words.length - 1];
			for (int i = 1; i < words.length; i++) {
				int eq = words[i].indexOf('=');
				boolean named = words[i].startsWith("-") && eq > 1;
				names[i - 1] = named ? words[i].substring(0, eq) : null;
				values[i - 1] = named ? words[i].substring(eq + 1) : words[i];
			}
			LassoCall call = newCall.newInstance();
			nativeRef.setInt(call, ++calls);
			runTag(call, words[0], names, values);
		}
	}

	/**
	Calls the method registered for tagName with the call and msgNum 0, then
	shows the result code and message when the tag set a non-zero code.
	*/
	private static native void runTag(LassoCall call, String tagName, String[] names,
		String[] values);
}
