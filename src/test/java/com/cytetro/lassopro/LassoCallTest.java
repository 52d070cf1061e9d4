/*
 * Checks that LassoCall.main prints only the API version line, capturing System.out in a buffer
 * and restoring it afterwards.
 */
package com.cytetro.lassopro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class LassoCallTest {

	@Test
	void mainPrintsTheApiVersion()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			LassoCall.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The expected text ends with the platform line separator.
		assertEquals("Lasso Java API v7.0, 11/6/2003" + System.lineSeparator(), printed.toString());
	}
}
