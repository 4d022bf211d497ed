/*
 * Holds one test method's source lines, its extracted name and whether it carries the Defects4J
 * flaky marker.
 */
package calsavik.ecnu.edu.util;

import java.util.ArrayList;
import java.util.List;

class TestTemplate {
    enum CaseStatus {
        INIT,   // 初始状态，用来代表其没有被初始化。
        VALID,  // 有效，代表用例代码中没有 flaky 标记。
        FLAKY,  // 不稳定的，代表用例代码中带有 Defects4J 的 flaky 标记。
    }
    /**
     * Stays INIT only with the no-argument constructor; the list constructor sets VALID or FLAKY.
     */
    CaseStatus state = CaseStatus.INIT;

    public CaseStatus getState() {
        return state;
    }

    public void setState(CaseStatus state) {
        this.state = state;
    }

    String testcaseName;
    List<String> codeLines;

    public String getTestcaseName() {
        return testcaseName;
    }
    public void setTestcaseName(String testcaseName) {
        this.testcaseName = testcaseName;
    }
    public List<String> getCodeLines() {
        return codeLines;
    }
    public void setCodeLines(List<String> codeLines) {
        this.codeLines = codeLines;
    }
    public TestTemplate() {
        setTestcaseName("");
        setCodeLines(new ArrayList<>());
    }
    public TestTemplate(List<String> codeLines) {
        setCodeLines(codeLines);
        setState(CaseStatus.VALID);
        for (String line : codeLines) {
            // Once FLAKY, later lines never set the state back to VALID.
            if (line.contains("// Defects4J: flaky method")) {
                setState(CaseStatus.FLAKY);
            }
            if (line.contains("public void ")) {
                String caseName = "";
                String[] temp = line.split("public void");
                if (temp.length == 2) {
                    // For example, "  public void test01() throws Throwable {" leaves " test01()
                    // ", which becomes "test01" once spaces and parentheses are removed; unless
                    // text follows "throws Throwable", the name is set to empty.
                    temp = temp[1].split("throws Throwable");
                    if (temp.length == 2) {
                        caseName = temp[0].replace(" ", "").replace("(", "").replace(")","");
                    }
                    setTestcaseName(caseName);
                }
                else {
                    // Reached when "public void" ends the line or appears twice; scanning stops
                    // here, so later flaky markers are not seen.
                    return;
                }
            }
        }
    }
    public void printTestcaseCode(){
        System.out.println(testcaseName + " ************************");
        for (String line : codeLines){
            System.out.println(line);
        }
    }
}
