/*
 * Turns the log of an instrumented test run into a JSON array of test cases, each holding the
 * probe hits recorded while it ran. parse reads every line through FileUtil and walks them once.
 * Along the way it tracks the current suite name, the open case and that case's probe list. A case
 * is stored when the next "StartTest-" line arrives or once the last line has been handled. The
 * list is then serialized with fastjson and written out as one line.
 */
package calsavik.ecnu.edu.util;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// 输入：测试插桩后的输出日志，按行识别 "Running "（测试套件）、"StartTest-"（测试用例）和 "accurate probe "（插桩信息）。
// 输出：每条测试用例的 id、用例名及其运行过程中的插桩信息（包名-行号），以 JSON 数组写入输出文件。
public class JunitLogParser {
    public static void parse(String inputFile, String outputFile) {
        File file = new File(inputFile);
        if (!file.exists()) {
            System.out.println("JunitLogParser-输入文件不存在\t" + inputFile);
            return;
        }
        List<String> inputFileData = null;
        try {
            inputFileData = FileUtil.readFileByLines(inputFile);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        List<String> outputFileData = new ArrayList<String>();
        List<JsonTestcaseTemplate> testcaseList = new ArrayList<>();
        JsonTestcaseTemplate testcase = null;
        // Probes before the first "StartTest-" line belong to no case and are dropped.
        List<String> caseStake = new ArrayList<>();
        int idCount = 1;
        String testSuiteName = "";
        String testcaseName = "";
        // True once the first case has opened, so the first "StartTest-" line has no earlier case
        // to store.
        Boolean isRunning = false;

        for (int ptr = 0; ptr < inputFileData.size(); ptr++) {
            String line = inputFileData.get(ptr);
            if (line.startsWith("Running ")) {
                testSuiteName = line.replace("Running ", "").replace("\n", "");
            } else if (line.startsWith("StartTest-")) {
                testcaseName = line.replace("StartTest-", "").replace("\n", "");
                if (isRunning) {
                    testcase.setCaseStake(caseStake.toString());
                    testcaseList.add(testcase);
                } else {
                    isRunning = true;
                }
                testcase = new JsonTestcaseTemplate();
                // For example, after "Running FooTest" the line "StartTest-testBar" gives id
                // "FooTest-testBar" and, as the first case, name "testcase1".
                testcase.setId(testSuiteName + "-" + testcaseName);
                testcase.setCaseName("testcase" + idCount);
                caseStake = new ArrayList<>();
                idCount++;
            } else if (line.startsWith("accurate probe ")) {
                String probeInfo = line.replace("accurate probe ", "").replace("\n", "");
                // Needs at least seven space-separated fields or indexing throws; only the package
                // (field 0) and line number (field 3) are kept.
                String[] probeInfos = probeInfo.split(" ");
                String pkgName = probeInfos[0];
                String methodName = probeInfos[1];
                String javaFileName = probeInfos[2];
                String lineNumber = probeInfos[3];
                String threadId = probeInfos[4];
                String methodSignature = probeInfos[5];
                String timeStamp = probeInfos[6];
                // The quotes make caseStake.toString() read like ["pkg-12", "pkg-15"], which is
                // stored as one string.
                String caseStakeInfo = "\"" + pkgName + "-" + lineNumber + "\"";
                caseStake.add(caseStakeInfo);
            }

            // Checked after the line is handled, so probes on the last line still count; an empty
            // log or one with no "StartTest-" line yields "[]".
            if (ptr == inputFileData.size() - 1 && isRunning) {
                testcase.setCaseStake(caseStake.toString());
                testcaseList.add(testcase);
            }
        }
        outputFileData.add(JSON.toJSONString(testcaseList));

        try {
            if (FileUtil.writeFile(outputFile, outputFileData) == false) {
                System.out.println("JunitLogParser-保存失败\t" + outputFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("JunitLogParser-保存失败\t" + outputFile);
        }
    }

    public static void main(String[] args) {
        JunitLogParserHelper.parse(args);
    }
}
