/*
 * Checks the two log tools end to end through their main methods. It writes logs into a temporary
 * folder and reads back the UTF-8 output lines.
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

public class JunitLogToolsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String write(String name, String... lines) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return f.getPath();
	}

	private List<String> read(String path) throws Exception {
		return Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8);
	}

	/**
	 * Only lines tagged "[junit]" are kept, with the tag and the whitespace before it stripped.
	 * The ant and javac lines are dropped.
	 */
	@Test
	public void extractorKeepsOnlyJunitLinesWithoutPrefix() throws Exception {
		String log = write("d4j.log",
				"Running ant (compile.tests)... OK",
				"    [junit] Running org.foo.FooTest",
				"  [javac] warning",
				"    [junit] Tests run: 1, Failures: 0");
		String out = tmp.getRoot() + "/junit.log";
		JunitLogExtractor.main(new String[] {"-i", log, "-o", out});
		assertEquals(Arrays.asList("Running org.foo.FooTest", "Tests run: 1, Failures: 0"), read(out));
	}

	/**
	 * "Running X" sets the current suite, and "StartTest-name" opens a case. Cases are numbered
	 * testcase1, testcase2 and so on across all suites. Each probe line adds its third token, a
	 * dash and its sixth token to the open case. For example, "accurate probe org.foo Foo.bar
	 * Foo.java 12 …" gives "org.foo-12". The <clinit> probe comes before any case and is dropped,
	 * other lines are ignored, and testB ends with "[]".
	 */
	@Test
	public void parserWritesOneEntryPerCaseWithItsSuiteAndProbes() throws Exception {
		String log = write("run.log",
				"Running org.foo.FooTest",
				"accurate probe org.foo Foo.<clinit> Foo.java 3 1 ()V 999",
				"StartTest-testA",
				"accurate probe org.foo Foo.bar Foo.java 12 1 ()V 1000",
				"some other line",
				"accurate probe org.foo.util Util.baz Util.java 40 1 (I)V 1001",
				"StartTest-testB",
				"Running org.foo.BarTest",
				"StartTest-testC",
				"accurate probe org.foo Bar.qux Bar.java 7 1 ()V 1002",
				"Tests run: 3");
		String out = tmp.getRoot() + "/cases.json";
		JunitLogParser.main(new String[] {"-i", log, "-o", out});
		assertEquals(Arrays.asList("["
				+ "{\"caseName\":\"testcase1\",\"caseStake\":\"[\\\"org.foo-12\\\", \\\"org.foo.util-40\\\"]\",\"id\":\"org.foo.FooTest-testA\"},"
				+ "{\"caseName\":\"testcase2\",\"caseStake\":\"[]\",\"id\":\"org.foo.FooTest-testB\"},"
				+ "{\"caseName\":\"testcase3\",\"caseStake\":\"[\\\"org.foo-7\\\"]\",\"id\":\"org.foo.BarTest-testC\"}]"),
				read(out));
	}
}
