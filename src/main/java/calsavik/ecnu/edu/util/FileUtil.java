package calsavik.ecnu.edu.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件读写工具，所有文件均按UTF-8处理。
 */
public class FileUtil {
	/**
	 * Returns a list that the caller may change.
	 */
	public static List<String> readFileByLines(String path) throws IOException {
		return new ArrayList<String>(Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8));
	}

	/**
	 * Writes each line followed by a line break; a failure throws IOException.
	 */
	public static boolean writeFile(String path, List<String> lines) throws IOException {
		// With no open options, Files.write creates the file or truncates an existing one.
		Files.write(Paths.get(path), lines, StandardCharsets.UTF_8);
		return true;
	}

	/**
	 * Wraps IOException in UncheckedIOException, so callers need no throws clause but still see
	 * the failure.
	 */
	public static String ReadFileByStr(String path) {
		try {
			return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
