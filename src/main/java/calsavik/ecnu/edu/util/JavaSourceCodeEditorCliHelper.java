/*
 * Reads the command line for JavaSourceCodeEditor with Apache Commons CLI and hands the input
 * path, plus the output path when given, to JavaSourceCodeEditor.parse. A parse error prints the
 * message and the usage and exits with code 1. Help exits with code 0 before any file is touched.
 */
package calsavik.ecnu.edu.util;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Builds the command line for JavaSourceCodeEditor; only the input is required, and without an
 * output the converted file goes to out.java.
 */
public class JavaSourceCodeEditorCliHelper {
	public static void parse(String[] args) {
		Options options = new Options();
		options.addOption(Option.builder("i").longOpt("input").hasArg()
				.argName("input").desc(".java输入文件路径").required().build());
		options.addOption(Option.builder("o").longOpt("output").hasArg().argName("output")
				.desc(".java输出文件路径，默认为out.java").build());
		options.addOption(Option.builder("h").longOpt("help").desc("显示帮助文档").build());

		CommandLineParser parser = new DefaultParser();
		HelpFormatter formatter = new HelpFormatter();

		CommandLine result = null;
		// A missing required -i, an unknown flag, or -i or -o without a value all raise
		// ParseException. So "-h" given alone ends here with exit code 1, because -i is still
		// required.
		try {
			result = parser.parse(options, args);
		} catch (ParseException e) {
			System.err.println(e.getMessage());
			formatter.printHelp("转化Junit3或Junit4的Java测试文件 输出Testcase名称 注释不稳定测试用例", options, true);
			System.exit(1);
		}

		// System.exit never returns, so result is non-null here.
		if(result.hasOption("h")) {
			formatter.printHelp("转化Junit3或Junit4的Java测试文件 输出Testcase名称 注释不稳定测试用例", options, true);
			System.exit(0);
		}

		String inputFile = result.getOptionValue("i");
		// The one-argument overload is left to choose the default output path.
		if(result.hasOption("o")) {
			JavaSourceCodeEditor.parse(inputFile, result.getOptionValue("o"));
		}else {
			JavaSourceCodeEditor.parse(inputFile);
		}
	}
}
