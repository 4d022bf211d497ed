/*
 * Keeps only the JUnit lines of a Defects4J log: each input line starting with the indented
 * "[junit] " prefix is kept without it, other lines are dropped, and the result is written to the
 * output file, empty if nothing matched; main passes its arguments to JunitLogExtractorHelper.
 */
package calsavik.ecnu.edu.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 从Defects4J的结果日志中提取Junit测试结果，只输出Junit测试信息
 */
public class JunitLogExtractor {
	private static final String JUNIT_LOG_PREFIX = "    [junit] ";

	public static void parse(String inputFile, String outputFile) {
		File file = new File(inputFile);
		if (!file.exists()) {
			System.out.println("JunitLogExtractor-输入文件不存在\t" + inputFile);
			return;
		}

		List<String> inputFileData = null;
		try {
			inputFileData = FileUtil.readFileByLines(inputFile);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		List<String> outputFileData = new ArrayList<String>();
		for (int ptr = 0; ptr < inputFileData.size();ptr++) {
			String line = inputFileData.get(ptr);
			if(line.startsWith(JUNIT_LOG_PREFIX)) {
				// replace removes every occurrence of the prefix in the line, not only the leading
				// one.
				String strOut = line.replace(JUNIT_LOG_PREFIX, "");
				outputFileData.add(strOut);
			}
		}

		try {
			if(!FileUtil.writeFile(outputFile, outputFileData)) {
				System.out.println("JunitLogExtractor-保存失败\t" + outputFile);
			}		
		} catch (IOException e) {
			e.printStackTrace();	
			System.out.println("JunitLogExtractor-保存失败\t" + outputFile);
		}

	}

	public static void main(String[] args) {
		JunitLogExtractorHelper.parse(args);
	}
}
