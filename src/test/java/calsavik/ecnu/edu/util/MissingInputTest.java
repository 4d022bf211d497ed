/*
 * Runs every command-line tool against a path that does not exist. The check is that none of them
 * creates any output.
 */
package calsavik.ecnu.edu.util;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MissingInputTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void everyToolWritesNothingWhenItsInputIsMissing() throws Exception {
		String missing = tmp.getRoot() + "/missing";
		String out = tmp.getRoot() + "/out";
		AntBuildFileEditor.main(new String[] {"-i", missing, "-o", out, "-a", "a", "-e", "e", "-t", "t"});
		JavaSourceCodeEditor.main(new String[] {"-i", missing, "-o", out});
		JunitLogExtractor.main(new String[] {"-i", missing, "-o", out});
		JunitLogParser.main(new String[] {"-i", missing, "-o", out});
		// Each of the two TestSuiteFactory inputs is tested missing on its own: first the JSON,
		// then the suite folder, with an empty but existing JSON file.
		TestSuiteFactory.main(new String[] {"-j", missing, "-i", tmp.getRoot().getPath(), "-o", out});
		TestSuiteFactory.main(new String[] {"-j", tmp.newFile("selection.json").getPath(), "-i", missing, "-o", out});
		// selection.json, created by the test itself, must be the only entry left. This shows that
		// neither the out file nor the out folder was created.
		assertArrayEquals(new String[] {"selection.json"}, tmp.getRoot().list());
	}
}
