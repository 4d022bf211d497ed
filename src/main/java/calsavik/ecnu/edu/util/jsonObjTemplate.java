/*
 * Data holder that fastjson fills from each JSON entry, mapping the keys "precent" and
 * "testcase_list" through its setters.
 */
package calsavik.ecnu.edu.util;

// 比例，及其对应的测试用例列表。
class jsonObjTemplate {
    String precent;
    String[] testcase_list;

    public String getPrecent() {
        return precent;
    }

    public void setPrecent(String precent) {
        this.precent = precent;
    }

    public String[] getTestcase_list() {
        return testcase_list;
    }

    public void setTestcase_list(String[] testcase_list) {
        this.testcase_list = testcase_list;
    }

}
