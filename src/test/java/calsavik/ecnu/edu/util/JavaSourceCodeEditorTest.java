/*
 * Drives JavaSourceCodeEditor.main on small JUnit 3 and JUnit 4 files and compares the whole
 * output line by line.
 */
package calsavik.ecnu.edu.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaSourceCodeEditorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes the lines as UTF-8 into the temporary folder, converts them to "out-" plus the name,
	 * and returns the result. Each name must be unique, because TemporaryFolder.newFile fails if
	 * the file already exists.
	 */
	private List<String> convert(String name, String... lines) throws Exception {
		File in = tmp.newFile(name);
		Files.write(in.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		String out = tmp.getRoot() + "/out-" + name;
		JavaSourceCodeEditor.main(new String[] {"-i", in.getPath(), "-o", out});
		return Files.readAllLines(new File(out).toPath(), StandardCharsets.UTF_8);
	}

	/**
	 * Both conversions run in one JVM, so any state JavaSourceCodeEditor keeps between calls would
	 * show up in the second result.
	 */
	@Test
	public void convertsJunit3ThenJunit4InOneJvm() throws Exception {
		List<String> junit3 = convert("FooTest.java",
				"package org.foo;",
				"import junit.framework.TestCase;",
				"public class FooTest extends TestCase {",
				"    // a comment",
				"    public void testA() {",
				"        assertTrue(true);",
				"    }",
				"    public void testFlaky() {",
				"        // Defects4J: flaky method",
				"    }",
				"}");
		// For JUnit 3, line comments are dropped. Each test method gets a print of the fully
		// qualified name with "()", placed as the first body line. The flaky-marked method has
		// only its signature line turned into a comment; its body lines stay as they were.
		assertEquals(Arrays.asList(
				"package org.foo;",
				"import junit.framework.TestCase;",
				"public class FooTest extends TestCase {",
				"    public void testA() {",
				"            System.out.println(\"Testcase Name - org.foo.FooTest.testA()\");",
				"        assertTrue(true);",
				"    }",
				"//    public void testFlaky() {",
				"        // Defects4J: flaky method",
				"    }",
				"}"), junit3);

		List<String> junit4 = convert("RegressionTest0.java",
				"package tests;",
				"import org.junit.FixMethodOrder;",
				"public class RegressionTest0 {",
				"    /**",
				"     * Javadoc.",
				"     */",
				"    public void test001() throws Throwable {",
				"        int x = 1; /* inline */",
				"    }",
				"    @Test",
				"    public void test002() throws Throwable {",
				"        // Defects4J: flaky method",
				"    }",
				"}");
		// For JUnit 4, the rule and assert imports and a blank line go right after the package
		// line. A TestWatcher rule prints each name at start. The @Test missing from test001 is
		// added. Javadoc and the inline block comment are removed, leaving a trailing space. Both
		// the annotation and the signature of the flaky test become comments.
		assertEquals(Arrays.asList(
				"package tests;",
				"import org.junit.Rule;",
				"import org.junit.rules.TestRule;",
				"import org.junit.rules.TestWatcher;",
				"import org.junit.runner.Description;",
				"import org.junit.Test;",
				"import static org.junit.Assert.*;",
				"",
				"import org.junit.FixMethodOrder;",
				"public class RegressionTest0 {",
				"    @Rule",
				"    public TestRule watcher = new TestWatcher() {",
				"        @Override",
				"        protected void starting (Description description) {",
				"            System.out.println(\"Testcase Name - \" + description.getClassName() + \".\" + description.getMethodName());",
				"        }",
				"    };",
				"    @Test",
				"    public void test001() throws Throwable {",
				"        int x = 1; ",
				"    }",
				"//    @Test",
				"//    public void test002() throws Throwable {",
				"        // Defects4J: flaky method",
				"    }",
				"}"), junit4);
	}
}
