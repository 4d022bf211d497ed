/*
 * Builds one suite with three tests and a selection of two ratios, runs TestSuiteFactory.main, and
 * checks the suite file written under each ratio's folder.
 */
package calsavik.ecnu.edu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestSuiteFactoryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesEachRatioWithOnlyItsValidListedCases() throws Exception {
		File suites = tmp.newFolder("suites");
		// test001 has a one-line if with its own braces, so copying the body has to balance nested
		// braces. test002 carries the flaky marker.
		Files.write(new File(suites, "RegressionTest0.java").toPath(), Arrays.asList(
				"package tests;",
				"public class RegressionTest0 {",
				"    @Test",
				"    public void test001() throws Throwable {",
				"        if (debug) { x(); }",
				"    }",
				"    @Test",
				"    public void test002() throws Throwable {",
				"        // Defects4J: flaky method",
				"    }",
				"    @Test",
				"    public void test003() throws Throwable {",
				"    }",
				"}"), StandardCharsets.UTF_8);
		File json = tmp.newFile("selection.json");
		// Entries are "Suite-method". The 0.5 list also holds an unknown suite, a method that does
		// not exist and an entry without a dash; none of them adds anything. The folder names come
		// from the "precent" values as written.
		Files.write(json.toPath(), Arrays.asList("[",
				"{\"precent\": \"0.5\", \"testcase_list\": [\"RegressionTest0-test003\", \"RegressionTest0-test002\","
				+ " \"Unknown-test001\", \"RegressionTest0-test999\", \"nodash\"]},",
				"{\"precent\": \"1.0\", \"testcase_list\": [\"RegressionTest0-test001\", \"RegressionTest0-test003\"]}]"),
				StandardCharsets.UTF_8);
		File out = new File(tmp.getRoot(), "out");

		TestSuiteFactory.main(new String[] {"-j", json.getPath(), "-i", suites.getPath(), "-o", out.getPath()});

		// test002 is listed for 0.5 but is not written, because of its flaky marker. test001 is
		// left out because it is not listed. The class header and closing brace are kept.
		assertEquals(Arrays.asList("package tests;", "public class RegressionTest0 {",
				"    @Test", "    public void test003() throws Throwable {", "    }", "}"),
				Files.readAllLines(new File(out, "0.5/RegressionTest0.java").toPath(), StandardCharsets.UTF_8));
		assertEquals(Arrays.asList("package tests;", "public class RegressionTest0 {",
				"    @Test", "    public void test001() throws Throwable {", "        if (debug) { x(); }", "    }",
				"    @Test", "    public void test003() throws Throwable {", "    }", "}"),
				Files.readAllLines(new File(out, "1.0/RegressionTest0.java").toPath(), StandardCharsets.UTF_8));
		// An entry whose suite has no source file creates no file for that suite.
		assertFalse(new File(out, "0.5/Unknown.java").exists());
	}
}
