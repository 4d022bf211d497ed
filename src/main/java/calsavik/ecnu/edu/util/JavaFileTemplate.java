/*
 * Splits one JUnit test source into a head up to the first @Test line, the test methods after it,
 * each wrapped in a TestTemplate, and a tail after the last complete method. The path constructor
 * reads the lines and runs parseCode, then indexes VALID tests by name in testcaseMap; FLAKY tests
 * go to their own list and are not indexed. head and tail are subList views of codeLines, so
 * codeLines must not change size afterwards.
 */
package calsavik.ecnu.edu.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JavaFileTemplate 是一个一个java文件类的抽象，分成Head，中间的测试用例，以及Tail三个部分，后续会针对这三个部分作分开的处理。
 */
class JavaFileTemplate {
	List<String> codeLines;
	List<String> head;
	List<String> tail;
	List<TestTemplate> normalTests;
	List<TestTemplate> flakyTests;
	String testsuiteName;
	Map<String,TestTemplate> testcaseMap;
	
	public List<TestTemplate> getFlakyTests() {
		return flakyTests;
	}
	public void setFlakyTests(List<TestTemplate> flakyTests) {
		this.flakyTests = flakyTests;
	}
	public Map<String,TestTemplate> getTestcaseMap() {
		return testcaseMap;
	}
	public void setTestcaseMap(Map<String,TestTemplate> testcaseMap) {
		this.testcaseMap = testcaseMap;
	}
	public String getTestsuiteName() {
		return testsuiteName;
	}
	public void setTestsuiteName(String testsuiteName) {
		this.testsuiteName = testsuiteName;
	}
	public List<String> getTail() {
		return tail;
	}
	public void setTail(List<String> tail) {
		this.tail = tail;
	}
	public List<TestTemplate> getNormalTests() {
		return normalTests;
	}
	public void setNormalTests(List<TestTemplate> normalTests) {
		this.normalTests = normalTests;
	}
	public List<String> getHead() {
		return head;
	}
	public void setHead(List<String> head) {
		this.head = head;
	}
	public List<String> getCodeLines() {
		return codeLines;
	}
	public void setCodeLines(List<String> codeLines) {
		this.codeLines = codeLines;
	}

	public JavaFileTemplate() {
		setCodeLines(new ArrayList<String>());
		setHead(new ArrayList<String>());
		setTail(new ArrayList<String>());
		setNormalTests(new ArrayList<TestTemplate>());
		setFlakyTests(new ArrayList<TestTemplate>());
		setTestcaseMap(new HashMap<String, TestTemplate>());
	}
	
	/**
	 * If reading fails, codeLines stays the empty list from this(), leaving no tests and an empty
	 * head and tail. When two tests share a name, testcaseMap keeps the later one.
	 */
	public JavaFileTemplate(String addr) {
		this();
		try {
			setCodeLines(FileUtil.readFileByLines(addr));
		} catch (Exception e) {
			e.printStackTrace();
		}
		parseCode();
		for (TestTemplate test : normalTests) {
			testcaseMap.put(test.getTestcaseName(), test);
		}
	}
	
	enum ParseStatus{
		HEAD,TEST,TAIL,END;
	};
	
	/**
	 * 分割Head、测试用例以及Tail
	 */
	private void parseCode() {
		int ptr_old=0;
		ParseStatus status = ParseStatus.HEAD;
		int bracketsCounter = 0;
		for (int ptr = 0; ptr < codeLines.size(); ptr++) {
			String line = codeLines.get(ptr);
			switch (status) {
			case HEAD:				
				if(line.contains("public class ")) {
					// e.g. "public class FooTest {" gives FooTest.
					String testsuiteName = line.replace("public class ","").replace("{", "").replace(" ", "");	
					setTestsuiteName(testsuiteName);
				}				
				if(line.contains("@Test")) {
					setHead(codeLines.subList(ptr_old, ptr));
					ptr_old = ptr;
					status=ParseStatus.TEST;
				}
				break;
			case TEST:
				// Braces are counted across lines; each time the count falls back to zero on a
				// '}', the lines from ptr_old (at first the @Test line that ended HEAD) to ptr
				// form one test. The class's closing '}' takes the count below zero, so it never
				// closes a test and stays for the tail.
				for(char c : line.toCharArray()) {
					if(c=='{') {
						bracketsCounter++;
					}else if(c=='}') {
						bracketsCounter--;
						if(bracketsCounter == 0) {
							//1.从codeLines中提取一个用例，这个用例范围是ptr_old到ptr
							TestTemplate testCase = new TestTemplate(codeLines.subList(ptr_old, ptr + 1));			
							//2.添加用例至对应列表中，不添加无效用例，比如打印空行
							if(testCase.getState() == TestTemplate.CaseStatus.VALID) {
								normalTests.add(testCase);
							}else if(testCase.getState() == TestTemplate.CaseStatus.FLAKY){
								flakyTests.add(testCase);
							}
							//3.更新ptr_old为ptr++，为判断下一个用例（下一个右括号）做准备
							ptr_old = ptr+1;
						}
					}
				}
				//4.如果已经处理到最后一行，则切换到TAIL
				if(ptr == codeLines.size()-1) {
					ptr--;
					status = ParseStatus.TAIL;
				}
				break;
			case TAIL:
				//5.处理Tail （憋到最后）
				setTail(codeLines.subList(ptr_old,codeLines.size()));				
				status = ParseStatus.END;
				break;				
			default:
				break;
			}
		}
	}
}
