/*
 * Turns command-line arguments into a call to AntBuildFileEditor.parse: value options -i, -o, -a,
 * -e and -t, all required, plus an optional -h are declared, the arguments are parsed with
 * commons-cli, and the five values are passed on in that order. A parse failure prints the message
 * and the usage text and exits with status 1.
 */
package calsavik.ecnu.edu.util;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class AntBuildFileEditorCliHelper {
	public static void parse(String[] args) {
		//先声明一个定义了可用选项的Options对象
		Options options = new Options();
		options.addOption(Option.builder("i").longOpt("input").hasArg()
				.argName("input").desc(".java输入文件路径").required().build());
		options.addOption(Option.builder("o").longOpt("output").hasArg().argName("output")
				.desc(".java输出文件路径").required().build());
		options.addOption(Option.builder("a").longOpt("args").hasArg().argName("args")
				.desc("javaagent参数").required().build());
		options.addOption(Option.builder("e").longOpt("errout").hasArg().argName("errout")
				.desc("error和fail信息的输出路径文件").required().build());
		options.addOption(Option.builder("t").longOpt("alltests").hasArg().argName("alltests")
				.desc("alltests的输出路径文件").required().build());
		options.addOption(Option.builder("h").longOpt("help").desc("显示帮助文档").build());

		//解析命令行，这个CommandLine表示命令行参数
		//首先要new一个CommandLineParser对象，它是一个解析类接口，parse()方法根据传入的选项对象Options解析String数组也就是main方法接受的args参数
		CommandLineParser parser = new DefaultParser();
		//用于打印帮助文档
		HelpFormatter formatter = new HelpFormatter();

		CommandLine result = null;
		try {
			// Since all five value options are required, parsing fails whenever one is missing, so
			// a bare -h ends in the catch with status 1; the help branch below is reached only
			// when -h comes with all five.
			result = parser.parse(options, args);
		} catch (ParseException e) {
			System.err.println(e.getMessage());
			//自动生成帮助文档，就是上面options打印出来那些
			formatter.printHelp("修改Ant的Build文件 添加Javaagent参数 将文件中的\"$JAVAAGENT_ARGS_SYMBLE$\"替换为对应参数", options, true);
			System.exit(1);
		}

		if(result.hasOption("h")) {
			formatter.printHelp("修改Ant的Build文件 添加Javaagent参数 将文件中的\"$JAVAAGENT_ARGS_SYMBLE$\"替换为对应参数", options, true);
			System.exit(0);
		}
		
		String inputFile = result.getOptionValue("i");
		String outputFile = result.getOptionValue("o");
		String javaagentArgs = result.getOptionValue("a");
		String outputErrPath = result.getOptionValue("e");
		String outputAlltestsPath = result.getOptionValue("t");

        AntBuildFileEditor.parse(inputFile,outputFile,javaagentArgs,outputErrPath,outputAlltestsPath);
	}
	
	public static void main(String[] args) {		
		// A fixed sample argument list, echoed before use; with input path "1" the editor reports
		// a missing input unless such a file exists.
		String[] testStr = {"-i","1","-o","3","-a","xxx","-e","/tmp/xxx/err","-t","/tmp/xxx/alltests"};		
		System.out.println("testStr=");
		for(String str : testStr) {
			System.out.print(str + " ");
		}
		System.out.println();
		parse(testStr);
	}
}
