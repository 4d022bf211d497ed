/*
 * Reads the -j selection JSON, the -i suite folder and the -o output root with Apache Commons CLI
 * and passes them in that order to TestSuiteFactory.run. Per TestSuiteFactoryTest, -i names a
 * directory of suite .java files, and the output root gets one subfolder per ratio. Bad arguments
 * print the error and the usage and exit with code 1; -h exits with code 0.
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
 * Builds the command line for TestSuiteFactory; all three value options are required, so a
 * missing one ends the process with exit code 1.
 */
public class TestSuiteFactoryHelper {
	public static void parse(String[] args) {
		Options options = new Options();
		options.addOption(Option.builder("j").longOpt("json").hasArg()
				.argName("json").desc("各比例对应测试用例列表的JSON文件路径").required().build());
		options.addOption(Option.builder("i").longOpt("input").hasArg().argName("input")
				.desc("测试套件.java文件所在路径").required().build());
		options.addOption(Option.builder("o").longOpt("output").hasArg().argName("output")
				.desc("新测试套件的输出路径").required().build());
		options.addOption(Option.builder("h").longOpt("help").desc("显示帮助文档").build());

		CommandLineParser parser = new DefaultParser();
		HelpFormatter formatter = new HelpFormatter();

		CommandLine result = null;
		try {
			// With three required options, any one missing, or "-h" alone, fails here and exits
			// with code 1.
			result = parser.parse(options, args);
		} catch (ParseException e) {
			System.err.println(e.getMessage());
			formatter.printHelp("根据JSON中各比例对应的测试用例列表 生成相应的测试套件", options, true);
			System.exit(1);
		}

		if(result.hasOption("h")) {
			formatter.printHelp("根据JSON中各比例对应的测试用例列表 生成相应的测试套件", options, true);
			System.exit(0);
		}

		String jsonInput = result.getOptionValue("j");
		String testsuiteAddrInput = result.getOptionValue("i");
		String outputAddr = result.getOptionValue("o");

		// The order of arguments matters: the JSON path comes first, then the input folder, then
		// the output root.
		TestSuiteFactory.run(jsonInput, testsuiteAddrInput, outputAddr);
	}
}
