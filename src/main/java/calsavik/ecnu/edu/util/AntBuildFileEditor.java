/*
 * Fills in an Ant build template: the input file is read as lines, three placeholder tokens in
 * each line are replaced by the javaagent arguments, the error-output path and the all-tests
 * output path, and the lines are written to the output file. AntBuildFileEditorCliHelper supplies
 * all five values from the command line.
 */
package calsavik.ecnu.edu.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AntBuildFileEditor {
	private static final String DEFAULT_INPUT_PATH = "defects4j.build.template.xml";
	private static final String DEFAULT_OUTPUT_PATH = "defects4j.build.out.xml";
	private static final String DEFAULT_JAVAAGENT_ARGS = "REPLACED_JAVAAGENT_ARGS";
	private static final String DEFAULT_JAVAAGENT_DELETE_ARGS = "$DELETE$";
	public static final String REPLACE_SYMBLE_JVM_ARGS = "$JAVAAGENT_ARGS_SYMBLE$";
	public static final String REPLACE_SYMBLE_ERR_OUTPUT = "$OUTPUT_ERR_SYMBLE$";
	public static final String REPLACE_SYMBLE_ALLTESTS_OUTPUT = "$OUTPUT_ALLTESTS_SYMBLE$";	
	
	public static void parse(String inputFilePath,String outputFilePath,String javaagentArgs,String outputErrPath,String outputAlltestsPath) {
		File file = new File(inputFilePath);
		if(!file.exists()) {
			System.out.println("AntBuildFileEditor-输入文件不存在\t" + inputFilePath);
			return;
		}

		List<String> xmlFile = null;
		try {
			xmlFile = FileUtil.readFileByLines(inputFilePath);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		for (int ptr = 0; ptr < xmlFile.size(); ptr++) {
			String line = xmlFile.get(ptr);			
			if(line.contains(REPLACE_SYMBLE_JVM_ARGS)) {
				// e.g. a line "<jvmarg value="$JAVAAGENT_ARGS_SYMBLE$"/>" with arguments
				// "-javaagent:a.jar" becomes "<jvmarg value="-javaagent:a.jar"/>".
				line = line.replace(REPLACE_SYMBLE_JVM_ARGS, javaagentArgs);
				// Passing "$DELETE$" blanks the whole line instead; line is then empty, so any
				// other placeholder on that same line is dropped too.
				if(javaagentArgs.equals(DEFAULT_JAVAAGENT_DELETE_ARGS)) {
					line = "";
				}
				xmlFile.set(ptr, line);
			}
			// Each check works on the already edited line, so a line holding several placeholders
			// has all of them replaced.
			if(line.contains(REPLACE_SYMBLE_ERR_OUTPUT)) {
				line = line.replace(REPLACE_SYMBLE_ERR_OUTPUT, outputErrPath);
				xmlFile.set(ptr, line);
			}
			if(line.contains(REPLACE_SYMBLE_ALLTESTS_OUTPUT)) {
				line = line.replace(REPLACE_SYMBLE_ALLTESTS_OUTPUT, outputAlltestsPath);
				xmlFile.set(ptr, line);
			}						
		}
		
		try {
			if(!FileUtil.writeFile(outputFilePath, xmlFile)) {
				System.out.println("AntBuildFileEditor-保存失败\t" + outputFilePath);
			}		
		} catch (IOException e) {
			e.printStackTrace();	
			System.out.println("AntBuildFileEditor-保存失败\t" + outputFilePath);
		}
	}

	public static void main(String[] args) {
		AntBuildFileEditorCliHelper.parse(args);
	}
}
