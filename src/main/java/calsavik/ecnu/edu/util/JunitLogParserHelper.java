/*
 * Reads the command line for JunitLogParser with Apache Commons CLI and forwards the -i log path
 * and the -o JSON path to JunitLogParser.parse. Bad or incomplete arguments print the error and
 * the usage and exit with code 1. An accepted -h prints the usage and exits with code 0.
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
 * Builds the command line for JunitLogParser; both value options are required, so a missing one
 * ends the process with exit code 1.
 */
public class JunitLogParserHelper {
	public static void parse(String[] args) {
		Options options = new Options();
		options.addOption(Option.builder("i").longOpt("input").hasArg()
				.argName("input").desc("插桩后的测试日志输入文件路径").required().build());
		options.addOption(Option.builder("o").longOpt("output").hasArg().argName("output")
				.desc("JSON输出文件路径").required().build());
		options.addOption(Option.builder("h").longOpt("help").desc("显示帮助文档").build());

		CommandLineParser parser = new DefaultParser();
		HelpFormatter formatter = new HelpFormatter();

		CommandLine result = null;
		// Both -i and -o are required, so "-h" alone ends in this catch with exit code 1 rather
		// than 0.
		try {
			result = parser.parse(options, args);
		} catch (ParseException e) {
			System.err.println(e.getMessage());
			formatter.printHelp("解析测试插桩后的输出日志 将测试用例及其插桩信息以JSON数组输出", options, true);
			System.exit(1);
		}

		// Reached only after a successful parse, since System.exit in the catch never returns.
		if(result.hasOption("h")) {
			formatter.printHelp("解析测试插桩后的输出日志 将测试用例及其插桩信息以JSON数组输出", options, true);
			System.exit(0);
		}

		String inputFile = result.getOptionValue("i");
		String outputFile = result.getOptionValue("o");

		JunitLogParser.parse(inputFile,outputFile);
	}
}
