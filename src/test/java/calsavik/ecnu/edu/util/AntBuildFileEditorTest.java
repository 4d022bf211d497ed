/*
 * Runs AntBuildFileEditor.main twice on one template. The check is that every occurrence of a
 * token is filled in, the second err token included. An -a value of $DELETE$ blanks the javaagent
 * line instead of writing the literal token.
 */
package calsavik.ecnu.edu.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AntBuildFileEditorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fillsEveryTokenAndDeleteBlanksTheJavaagentLine() throws Exception {
		File template = tmp.newFile("template.xml");
		Files.write(template.toPath(), Arrays.asList(
				"<jvmarg line=\"$JAVAAGENT_ARGS_SYMBLE$\"/>",
				"<x err=\"$OUTPUT_ERR_SYMBLE$\" all=\"$OUTPUT_ALLTESTS_SYMBLE$\" again=\"$OUTPUT_ERR_SYMBLE$\"/>"),
				StandardCharsets.UTF_8);
		String out = tmp.getRoot() + "/out.xml";
		String deleted = tmp.getRoot() + "/deleted.xml";

		AntBuildFileEditor.main(new String[] {"-i", template.getPath(), "-o", out,
				"-a", "-javaagent:agent.jar=x", "-e", "/tmp/err", "-t", "/tmp/all"});
		// Same template and the same -e and -t values, so the two outputs differ only in how -a is
		// handled.
		AntBuildFileEditor.main(new String[] {"-i", template.getPath(), "-o", deleted,
				"-a", "$DELETE$", "-e", "/tmp/err", "-t", "/tmp/all"});

		assertEquals(Arrays.asList("<jvmarg line=\"-javaagent:agent.jar=x\"/>",
				"<x err=\"/tmp/err\" all=\"/tmp/all\" again=\"/tmp/err\"/>"),
				Files.readAllLines(new File(out).toPath(), StandardCharsets.UTF_8));
		// The blanked line stays as an empty string, so the output keeps two lines and the second
		// line keeps its position.
		assertEquals(Arrays.asList("", "<x err=\"/tmp/err\" all=\"/tmp/all\" again=\"/tmp/err\"/>"),
				Files.readAllLines(new File(deleted).toPath(), StandardCharsets.UTF_8));
	}
}
