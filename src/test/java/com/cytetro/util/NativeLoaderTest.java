/*
 * Tests NativeLoader in the tests' working directory: loadLibrary with a present and a missing
 * native library, and loadLassoModules over loose class files, a jar and a broken zip. Each test
 * module class adds its name to the shared created list when registered or constructed, so the
 * list shows which classes the loader instantiated; logOf captures the log the loader prints to
 * System.out.
 */
package com.cytetro.util;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytetro.lassopro.LassoJavaModule;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
Runs in target/test-run, the tests' working directory, and fills its LassoModules/.
*/
class NativeLoaderTest {

	/**
	 * Shared by every module class and never cleared; it records each registration or
	 * construction.
	 */
	static final List<String> created = Collections.synchronizedList(new ArrayList<>());

	public static class LooseModule implements LassoJavaModule {
		public void registerLassoModule() { created.add("LooseModule"); }
	}

	public static class JarModule implements LassoJavaModule {
		public void registerLassoModule() { created.add("JarModule"); }
	}

	/**
	 * Adds its name when constructed, so the list catches a loader that instantiates a class
	 * lacking the module interface.
	 */
	public static class NotAModule {
		public NotAModule() { created.add("NotAModule"); }
	}

	/**
	 * Cannot be instantiated, so the loader must skip it.
	 */
	public static abstract class AbstractModule implements LassoJavaModule {
	}

	@Test
	void loadLibraryLoadsFromLassoModulesOrLogsNotFound() throws Throwable
	{
		Files.createDirectories(Path.of("LassoModules"));
		// Copies the library built into the host directory so loadLibrary can find it under this
		// directory's LassoModules/.
		Files.copy(Path.of("../host/LassoModules/hoststandin.so"),
			Path.of("LassoModules/hoststandin.so"), REPLACE_EXISTING);
		String log = logOf(() -> {
			assertTrue(NativeLoader.loadLibrary("hoststandin"));
			assertFalse(NativeLoader.loadLibrary("nosuchlibrary"));
		});
		assertTrue(log.contains("Done loading \"hoststandin\" native library."), log);
		assertTrue(log.contains("\"nosuchlibrary\" library not found."), log);
	}

	@Test
	void loadLassoModulesRegistersOnlyConcreteModules() throws Throwable
	{
		for (Class<?> cls : List.of(LooseModule.class, NotAModule.class, AbstractModule.class)) {
			Path file = Path.of("LassoModules", classFile(cls));
			Files.createDirectories(file.getParent());
			Files.write(file, classBytes(cls));
		}
		try (ZipOutputStream jar = new ZipOutputStream(
				Files.newOutputStream(Path.of("LassoModules/modules.jar")))) {
			jar.putNextEntry(new ZipEntry(classFile(JarModule.class)));
			jar.write(classBytes(JarModule.class));
		}
		// A file with a zip extension but invalid contents; the loader should log an exception for
		// it and still register the other modules.
		Files.writeString(Path.of("LassoModules/broken.zip"), "not a zip");

		String log = logOf(NativeLoader::loadLassoModules);
		List<String> sorted = new ArrayList<>(created);
		// Sorting removes any dependence on the order in which the loader visits files.
		Collections.sort(sorted);
		assertEquals(List.of("JarModule", "LooseModule"), sorted);
		assertTrue(log.contains("Module Loader Exception"), log);
		assertFalse(log.contains("Module Loader received error"), log);
	}

	private static String classFile(Class<?> cls)
	{
		return cls.getName().replace('.', '/') + ".class";
	}

	private static byte[] classBytes(Class<?> cls) throws Exception
	{
		try (InputStream in = ClassLoader.getSystemResourceAsStream(classFile(cls))) {
			return in.readAllBytes();
		}
	}

	/** Runs action and returns what NativeLoader logged to System.out meanwhile. */
	private static String logOf(Executable action) throws Throwable
	{
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			action.execute();
		} finally {
			System.setOut(out);
		}
		return log.toString();
	}
}
