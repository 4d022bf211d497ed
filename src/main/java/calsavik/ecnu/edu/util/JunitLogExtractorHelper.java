/*
 * Reads the command line for JunitLogExtractor with Apache Commons CLI and passes the -i and -o
 * paths straight to JunitLogExtractor.parse. A parse error prints the message and the usage and
 * exits with code 1. An accepted -h prints the usage and exits with code 0.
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
 * Builds the command line for JunitLogExtractor; both value options are required, so a missing one
 * ends the process with exit code 1.
 */
public class JunitLogExtractorHelper {
	public static void parse(String[] args) {
		Options options = new Options();
		options.addOption(Option.builder("i").longOpt("input").hasArg()
				.argName("input").desc("Defects4J日志输入文件路径").required().build());
		options.addOption(Option.builder("o").longOpt("output").hasArg().argName("output")
				.desc("Junit测试信息输出文件路径").required().build());
		options.addOption(Option.builder("h").longOpt("help").desc("显示帮助文档").build());

		CommandLineParser parser = new DefaultParser();
		HelpFormatter formatter = new HelpFormatter();

		CommandLine result = null;
		// Unknown flags, a missing -i or -o, or a flag without its value all land in the catch. So
		// "-h" alone prints the usage but exits with code 1.
		try {
			result = parser.parse(options, args);
		} catch (ParseException e) {
			System.err.println(e.getMessage());
			formatter.printHelp("从Defects4J的结果日志中提取Junit测试结果 只输出Junit测试信息", options, true);
			System.exit(1);
		}

		// System.exit does not return, so result is set once control gets past the catch.
		if(result.hasOption("h")) {
			formatter.printHelp("从Defects4J的结果日志中提取Junit测试结果 只输出Junit测试信息", options, true);
			System.exit(0);
		}

		String inputFile = result.getOptionValue("i");
		String outputFile = result.getOptionValue("o");

		JunitLogExtractor.parse(inputFile,outputFile);
	}
}
