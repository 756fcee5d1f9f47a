/*
 * Runs aapt to dump the packaged resources (the resource.apk system property, or
 * target/resources.ap_ by default) and matches each "spec resource" line. For each match, it reads
 * by reflection the field of the same type and name in the committed R class and checks that the
 * field holds the same id. The test passes only when aapt exits with 0 and at least one line
 * matched, so an empty or failed dump cannot pass.
 */
package com.telvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Every resource that aapt put into the APK has the id that the committed R.java gives it. */
public class ResourceIdsTest {

	@Test
	public void apkIdsEqualRJava() throws Exception {
		Process aapt = new ProcessBuilder("aapt", "dump", "resources",
				System.getProperty("resource.apk", "target/resources.ap_")).redirectErrorStream(true).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(aapt.getInputStream(), "UTF-8"));
		Pattern spec = Pattern.compile("spec resource 0x([0-9a-f]{8}) com\\.telvanor:(\\w+)/(\\S+):");
		int checked = 0;
		for (String line; (line = in.readLine()) != null;) {
			Matcher m = spec.matcher(line);
			if (m.find()) {
				// R field names use '_' where a resource name has '.', so a style such as
				// Theme.App is looked up as Theme_App.
				String name = m.group(3).replace('.', '_');
				// getInt(null) reads the static field; a missing R inner class or field throws,
				// which fails the test at that resource.
				int id = Class.forName("com.telvanor.R$" + m.group(2)).getField(name).getInt(null);
				assertEquals(m.group(2) + "/" + name, Long.parseLong(m.group(1), 16), id);
				checked++;
			}
		}
		// This check runs after the whole output is read, so aapt cannot block on a full pipe
		// before it exits.
		assertEquals(0, aapt.waitFor());
		assertTrue("no resource in the APK", checked > 0);
	}
}
