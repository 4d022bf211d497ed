/*
 * Builds reduced test files from a folder of test sources. The constructor parses each .java file
 * directly inside the folder into a JavaFileTemplate and indexes it by the class name its parse
 * found; generateNewTestsuite then groups the requested tests by suite and writes, per suite, its
 * head, the chosen methods and its tail to outputAddr/<suite>.java.
 */
package calsavik.ecnu.edu.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对多个Java文件的抽象类，用于生成新的测试套件。
 */
class JavaFilesManager {
	List<JavaFileTemplate> javaFileList;
	Map<String, JavaFileTemplate> fileMap;

	public Map<String, JavaFileTemplate> getFileMap() {
		return fileMap;
	}
	public void setFileMap(Map<String, JavaFileTemplate> fileMap) {
		this.fileMap = fileMap;
	}
	public List<JavaFileTemplate> getJavaFileList() {
		return javaFileList;
	}
	public void setJavaFileList(List<JavaFileTemplate> javaFileList) {
		this.javaFileList = javaFileList;
	}
	public JavaFilesManager(String testsuiteAddrInput) {
		setJavaFileList(new ArrayList<JavaFileTemplate>());
		setFileMap(new HashMap<String, JavaFileTemplate>());
		File[] fs = new File(testsuiteAddrInput).listFiles();
		for(File f:fs) {
			if(!f.isDirectory() && f.getName().endsWith(".java")) {
				javaFileList.add(new JavaFileTemplate(f.getAbsolutePath()));
			}
		}
		for(JavaFileTemplate file : javaFileList) {
			// If two files declare the same class name, the later one in listFiles order wins in
			// fileMap while both stay in javaFileList.
			fileMap.put(file.getTestsuiteName(), file);
		}
	}
	
	public void generateNewTestsuite(String[] testcaseList, String outputAddr) {
		Map<String, List<String>> suiteMap = new HashMap<String, List<String>>();
		//构造测试用例-测试文件的映射
		for(String testcaseStr :testcaseList) {
			JavaFileTemplate suite = null;
			
			// Entries take the form suite-case, e.g. "FooTest-test01" gives suite FooTest and case
			// test01; text after a second '-' is ignored.
			String[] temp = testcaseStr.split("-");
			if (temp.length < 2) {
				System.out.println("TestSuiteFactory-测试用例名称错误：\t" + testcaseStr);
				continue;
			}
			String suiteName = temp[0];
			String caseName = temp[1];
			//1.检查文件是否存在
			if(!fileMap.keySet().contains(suiteName)) {
				System.out.println("TestSuiteFactory-测试集合不存在：\t" + suiteName);
				continue;
			}else {
				suite = fileMap.get(suiteName);
			}
			//2.检查用例是否存在
			if(!suiteMap.keySet().contains(suiteName)) {
				// The suite is registered before its case is checked, so a suite named only with
				// unknown cases is still written, holding just its head and tail.
				suiteMap.put(suiteName, new ArrayList<String>());
			}
			if(!suite.getTestcaseMap().keySet().contains(caseName)) {
				System.out.println("TestSuiteFactory-测试用例不存在：\t" + testcaseStr);
				continue;
			}else {
				suiteMap.get(suiteName).add(caseName);
			}
		}
		//依据映射，输出对应的文件
		for(String testsuite :suiteMap.keySet()) {
			List<String> result = new ArrayList<String>();
			//添加head部分
			result.addAll(fileMap.get(testsuite).getHead());
			//添加测试用例
			for(String caseName:suiteMap.get(testsuite)) {
				// Methods come out in request order; a case named twice is copied twice.
				result.addAll(fileMap.get(testsuite).getTestcaseMap().get(caseName).getCodeLines());
			}
			//添加tail部分
			result.addAll(fileMap.get(testsuite).getTail());
			try {
				File folder = new File(outputAddr);
				if (!folder.exists()) {
					folder.mkdirs();
				} else if (!folder.isDirectory()) {
					System.out.println("TestSuiteFactory-存在同名文件与路径冲突：\t" + outputAddr);
					folder.mkdirs();
				}
				FileUtil.writeFile(outputAddr + "/" + testsuite +".java", result);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
