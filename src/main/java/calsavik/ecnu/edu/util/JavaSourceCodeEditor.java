/*
 * Rewrites a JUnit test source so each test prints "Testcase Name - ..." as it runs and methods
 * marked flaky are commented out. parse reads the file, deleteComment strips comments, the code
 * counts as JUnit 3 if a remaining line contains "extends TestCase" and JUnit 4 otherwise, and
 * parseJunit3 or parseJunit4 edits the lines before they are written. All three of these edit the
 * given list in place.
 */
package calsavik.ecnu.edu.util;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 对Junit3的Java文件进行转化，评估不稳定测试用例时，对不稳定测试用例的测试
 * 对Junit3的Java文件进行转化，并输出Testcase名称，生成不稳定测试用例时，提取对应测试用例名称
 * 对Junit4的Java文件进行转化，添加一个生成Testcase名称的模块即可
 * 对Junit4的Java文件或Junit4+Junit3生成的文件进行转化，添加一个生成Testcase名称的模块即可
 */
public class JavaSourceCodeEditor {
	private static final String DEFAULT_INPUT_PATH = "/home/developer/Code/TestMinimization/Code/sample/Lang-2f-randoop.1/RegressionTest0.java";
	private static final String DEFAULT_OUTPUT_PATH = "out.java";

	/**
	 * Set back to Junit4 at the start of each parse, so every file decides its own version.
	 */
	private static String junitVersion = "Junit4";
	
	public static void parse(String javaFilePath,String outputFilePath) {
		File file = new File(javaFilePath);
		if (!file.exists()) {
			System.out.println("JavaSourceCodeEditor-输入文件不存在\t" + javaFilePath);
			return;
		}

		List<String> javaSourceCode = null;
		try {
			javaSourceCode = FileUtil.readFileByLines(javaFilePath);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		javaSourceCode = deleteComment(javaSourceCode);	
		
		junitVersion = "Junit4";
		for (int ptr = 0; ptr < javaSourceCode.size();ptr++) {
			String line = javaSourceCode.get(ptr);
			// Lines starting with "//", such as the kept flaky markers, do not decide the version.
			if(line.replace(" ", "").startsWith("//")) {
				continue;
			}
			if (line.contains("extends TestCase")) {
				junitVersion = "Junit3";
				break;
			}			
		}
		
		if(junitVersion.equals("Junit4")) {
			javaSourceCode = parseJunit4(javaSourceCode);
		}else if(junitVersion.equals("Junit3")) {
			javaSourceCode = parseJunit3(javaSourceCode);
		}else {
			System.out.println("JavaSourceCodeEditor-Junit版本错误");
		}
		
		try {
			if(!FileUtil.writeFile(outputFilePath, javaSourceCode)) {
				System.out.println("JavaSourceCodeEditor-保存失败\t" + outputFilePath);
			}		
		} catch (IOException e) {
			e.printStackTrace();	
			System.out.println("JavaSourceCodeEditor-保存失败\t" + outputFilePath);
		}
		
	}
	
	private static List<String> deleteComment(List<String> javaSourceCode){
		boolean flag = false;
		for (int ptr = 0; ptr < javaSourceCode.size();ptr++) {
			String line = javaSourceCode.get(ptr);
			if(line.contains("Defects4J: flaky method") && line.replace(" ", "").startsWith("//")) {
				continue;
			}
			if(line.replace(" ", "").startsWith("//")) {
				javaSourceCode.remove(ptr);
				ptr--;
				continue;
			}
			if(flag) {
				if(line.contains("*/")) {
					String[] parts = line.split("[*]/", 2);
					String end = "";
					if(parts.length > 1) {
						end = parts[1];
					}
					if(end.replace(" ", "").equals("")) {
						javaSourceCode.remove(ptr);
					}else {
						javaSourceCode.set(ptr, end);
					}
					ptr--;
					flag = false;
					continue;
				}else {
					javaSourceCode.remove(ptr);
					ptr--;
					continue;
				}
			}
			else if(line.contains("/*")) {
				String strHead, strTail;
				while(line.contains("/*")) {
					String[] parts = line.split("/[*]", 2);
					strHead = parts[0];
					strTail = "";
					if(parts[1].contains("*/")) {		
						String[] parts2 = parts[1].split("[*]/", 2);
						strTail = parts2[1];
					}else {
						flag = true;
					}
					line = strHead + strTail;
				}
				if(line.replace(" ","").equals("")) {
					javaSourceCode.remove(ptr);
					ptr--;
					continue;
				}
				else {
					javaSourceCode.set(ptr,line);
					continue;
				}
			}
		}
		return javaSourceCode;
	} 
	
	/**
	 * The first pass takes the package and class names, e.g. "package org.foo;" gives org.foo; the
	 * second comments out flaky methods and inserts a print of the test name as the first
	 * statement of each matching method.
	 */
	public static List<String> parseJunit3(List<String> javaSourceCode){
		assert javaSourceCode!=null;		
		String pkgName = "";
		String className = "";
		//供后续添加Testcase名称使用
		for (int ptr = 0; ptr < javaSourceCode.size();ptr++) {
			String line = javaSourceCode.get(ptr);
			if (line.contains("package ")) {
				pkgName = line.replace("package", "").replace(" ", "").replace(";", "");
				continue;
			}
			else if (line.contains("public class")) {
				String[] strs = line.replace("public class", "").split("extends");
				strs = strs[0].split("[{]");
				className = strs[0].replace(" ", "");				
				break;
			}
		}
		
		for (int ptr = 0; ptr < javaSourceCode.size();ptr++) {
			String line = javaSourceCode.get(ptr);
			// With the flaky marker two lines ahead, line ptr+1 is taken as the signature and
			// commented out, along with an @Test on line ptr; those lines then start with "/" and
			// get no print when visited.
			if(ptr + 2 < javaSourceCode.size() && javaSourceCode.get(ptr + 2).contains("Defects4J: flaky method")) {
				javaSourceCode.set(ptr+1,"//"+javaSourceCode.get(ptr+1));
				if(javaSourceCode.get(ptr).replace(" ","").startsWith("@Test")) {
					javaSourceCode.set(ptr,"//"+javaSourceCode.get(ptr));
				}				
				continue;
			}
			else if(javaSourceCode.get(ptr).replace(" ", "").startsWith("/")) {
				continue;
			}
			else if (javaSourceCode.get(ptr).startsWith("    public void") && javaSourceCode.get(ptr).contains("() {") ) {
				String[] strs = line.replace("public void", "").split("extends");
				strs = strs[0].split("[{]");
				String methodName = strs[0].replace(" ", "");
				if(!javaSourceCode.get(ptr).replace(" ", "").endsWith("{")) {
					strs = line.split("[{]",2);
					String str2NextLine = "";
					if(strs.length > 1) {
						str2NextLine = strs[1];
					}
					String strRemain = strs[0] + " {";
					javaSourceCode.set(ptr, strRemain);
					javaSourceCode.add(ptr+1, str2NextLine);
				}
				String str = "            System.out.println(\"Testcase Name - " + pkgName + "." + className + "." + methodName +"\");";
				javaSourceCode.add(ptr+1, str);	
				continue;
			}
		}

		return javaSourceCode;
	}

	public static List<String> parseJunit4(List<String> javaSourceCode){
		int ptr = 0;
		assert javaSourceCode!=null;
		
		//添加import org.junit.Rule;
		while(ptr<javaSourceCode.size()) {
			if(javaSourceCode.get(ptr).startsWith("import ") && javaSourceCode.get(ptr).endsWith(";")) {
				javaSourceCode.add(ptr++, "import org.junit.Rule;");
				javaSourceCode.add(ptr++, "import org.junit.rules.TestRule;");
				javaSourceCode.add(ptr++, "import org.junit.rules.TestWatcher;");
				javaSourceCode.add(ptr++, "import org.junit.runner.Description;");
				javaSourceCode.add(ptr++, "import org.junit.Test;");
				javaSourceCode.add(ptr++, "import static org.junit.Assert.*;");
				javaSourceCode.add(ptr++, "");
				break;
			}else {
				ptr++;
			}
		}
		
		//移除extends TestCase，防止与import org.junit.Test一起使用报错
		while(ptr<javaSourceCode.size()) {
			if(javaSourceCode.get(ptr).startsWith("public class ") && javaSourceCode.get(ptr).endsWith(" {")) {
				javaSourceCode.set(ptr, javaSourceCode.get(ptr).replace(" extends TestCase", ""));
				ptr++;
				javaSourceCode.add(ptr++, "    @Rule");
				javaSourceCode.add(ptr++, "    public TestRule watcher = new TestWatcher() {");
				javaSourceCode.add(ptr++, "        @Override");
				javaSourceCode.add(ptr++, "        protected void starting (Description description) {");
				javaSourceCode.add(ptr++, "            System.out.println(\"Testcase Name - \" + description.getClassName() + \".\" + description.getMethodName());");
				javaSourceCode.add(ptr++, "        }");
				javaSourceCode.add(ptr++, "    };");
				break;
			}else {
				ptr++;
			}
		}

		//防止生成的RegressionTest0.java发生Junit4 与 Junit3混写的问题
		for (; ptr < javaSourceCode.size();ptr++) {
			String line = javaSourceCode.get(ptr);
			if(line.contains("Defects4J: flaky method")) {
				if(ptr > 1) {
					// Here the marker is taken to follow the signature, so the offsets are one and
					// two lines back, as in the Junit3 version.
					javaSourceCode.set(ptr-1,"//"+javaSourceCode.get(ptr-1));
				}
				if(ptr > 2 && javaSourceCode.get(ptr-2).replace(" ","").startsWith("@Test")) {
					javaSourceCode.set(ptr-2,"//"+javaSourceCode.get(ptr-2));
				}				
				continue;
			}
			if(javaSourceCode.get(ptr).replace(" ", "").startsWith("/")) {
				continue;
			}
			if (javaSourceCode.get(ptr).startsWith("    public void")) {
				if(ptr > 1 && !javaSourceCode.get(ptr-1).replace(" ", "").startsWith("@")) {
					// The signature moves to ptr+1 and continue visits it next; the line above is
					// now @Test, so no second one is added. Methods with any annotation above,
					// such as @Before, are left as they are.
					javaSourceCode.add(ptr, "    @Test");
					continue;
				}
			}
		}
		
		return javaSourceCode;
	}
	
	public static void parse(String javaFilePath) {
		// Writes to out.java, resolved against the working directory.
		parse(javaFilePath,DEFAULT_OUTPUT_PATH);
	}

	public static void main(String[] args) {
		JavaSourceCodeEditorCliHelper.parse(args);
	}
}
