package com.cytetro.lassopro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
Runs the example module's tags on the stand-in host, the way the README does:
in target/host, whose LassoModules/ the build fills.
*/
class TagCallTest {

	@Test
	void exampleModuleRegistersAndRunsItsTags() throws Exception
	{
		Path host = Path.of("../host");
		// Removing the old log makes the final check see only this run's warnings.
		Files.deleteIfExists(host.resolve("host.log"));
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"-cp", "../classes:../host-classes:LassoModules:LassoModules/*",
			"com.cytetro.util.HostStandIn")
			.directory(host.toFile()).redirectErrorStream(true).start();
		// Closing standard input ends the host's read loop so the process can exit; otherwise
		// readAllBytes would wait forever.
		try (OutputStream in = process.getOutputStream()) {
			in.write("HELLO -name=World\necho_params one -two=2\nhello\nnosuch x\n"
				.getBytes(StandardCharsets.UTF_8));
		}
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, process.waitFor(), out);

		assertTrue(out.contains("Done loading \"hoststandin\" native library."), out);
		assertTrue(out.contains("Hello, World!\n"
			+ "echo_params got 2 parameter(s)\n0: one\n1: -two=2\n"
			+ "warning: hello needs a -name parameter\n"
			+ "result code -1: hello needs a -name parameter\n"
			+ "unknown tag: nosuch\n"), out);
		// The result code line reaches only the console; just the warning goes to the file.
		assertEquals("warning: hello needs a -name parameter\n",
			Files.readString(host.resolve("host.log")));
	}
}
