/*
 * Bean for one JSON entry; as JunitLogToolsTest expects, caseStake carries the probe list already
 * rendered as an array string, for example "[\"org.foo-7\"]".
 */
package calsavik.ecnu.edu.util;

// 一条测试用例：id（测试套件-用例名）、用例名及其插桩信息。
class JsonTestcaseTemplate {
    String id;
    String caseName;
    String caseStake;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getCaseStake() {
        return caseStake;
    }

    public void setCaseStake(String caseStake) {
        this.caseStake = caseStake;
    }

}
