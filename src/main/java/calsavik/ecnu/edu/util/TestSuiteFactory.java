/*
 * Builds one new test suite per entry of a JSON list that pairs a percentage with test-case names.
 * run checks the JSON file and the source folder, and creates the output folder if it is missing.
 * It then parses the entries with fastjson and hands each list to a single JavaFilesManager built
 * over the source folder.
 */
package calsavik.ecnu.edu.util;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.util.List;

// 套件生成器，根据 JSON 中各比例对应的测试用例列表，生成相应的测试套件。
public class TestSuiteFactory {
    public static void run(String jsonInput, String testsuiteAddrInput, String outputAddr) {
        // 判断 jsonInput 是否存在
        File file = new File(jsonInput);
        if (!file.exists()) {
            System.out.println("TestSuiteFactory-输入文件不存在\t" + jsonInput);
            return;
        }
        // 判断 testsuiteAddr 是否是一个合法的路径
        File folder = new File(testsuiteAddrInput);
        if (!folder.exists()) {
            System.out.println("TestSuiteFactory-路径不存在：\t" + testsuiteAddrInput);
            return;
        }
        if (!folder.isDirectory()) {
            System.out.println("TestSuiteFactory-该位置不是路径：\t" + testsuiteAddrInput);
            return;
        }
        // 输出路径不必存在，不存在时新建路径。
        // 如果存在一个相同名字的文件，仅输出提示后仍尝试新建路径。
        folder = new File(outputAddr);
        if (!folder.exists()) {
            folder.mkdirs();
        } else if (!folder.isDirectory()) {
            System.out.println("TestSuiteFactory-存在同名文件与路径冲突：\t" + outputAddr);
            folder.mkdirs();
        }


        String jsonContent = FileUtil.ReadFileByStr(jsonInput);
        // Each array element must use the precent and testcase_list keys of jsonObjTemplate.
        List<jsonObjTemplate> obj_list = JSON.parseArray(jsonContent, jsonObjTemplate.class);
        JavaFilesManager manager = new JavaFilesManager(testsuiteAddrInput);
        for (int ptr = 0; ptr < obj_list.size(); ptr++){
            // Each suite goes to a subfolder named by the entry's percentage; for example,
            // outputAddr "out" and precent "50" give "out/50".
            manager.generateNewTestsuite(obj_list.get(ptr).getTestcase_list(),
                    outputAddr + "/" + obj_list.get(ptr).getPrecent());
        }
    }

    public static void main(String[] args) {
        TestSuiteFactoryHelper.parse(args);
    }
}
