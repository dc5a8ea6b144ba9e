/*
 * Persists request descriptions and log lines as files and reads them back. saveRequestFile writes
 * a URL, JSON body, dump file path and encrypt flag as one JSON object, and readRequest parses
 * such a file into a RequestInfo using the same four keys, so both sides must keep the key names
 * in step. All writes go through writeFile and all reads through readFile; those two let
 * IOException through, while the public save, log and readRequest helpers catch failures.
 */
package sdk.core.common.request.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.common.request.model.RequestInfo;

/**
 * 文件操作工具类
 *
 */

public class FileUtils {
    /**
     * 保存请求信息（不含 dump 文件）到指定目录
     *
     * @param dir
     * @param name
     * @param url
     * @param postBody
     * @return 请求文件的绝对路径，写入失败时为 null
     */
    public static String saveRequest(File dir, String name, String url, JSONObject postBody,
                                     boolean needEncrypt) {
        // Same as saveRequestFile with no dump file, so the stored dump_file value is an empty
        // string.
        return saveRequestFile(dir, name, url, postBody, null, needEncrypt);
    }

    /**
     * 读取文件
     *
     * @param filePath
     * @return
     * @throws IOException
     */
    public static String readFileText(String filePath) throws IOException {
        // A null separator joins lines with nothing between them, since readLine drops line
        // endings; a file holding a and b on two lines reads as ab.
        return readFile(filePath, null);
    }

    public static String saveRequestFile(File dir, String name, String url,
                                         JSONObject postBody, String dumpFile, boolean needEncrypt) {
        // The result of mkdirs is ignored; if the directory cannot be created, the write below
        // fails and null is returned.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, name);
        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("url", url);
            // Putting a null postBody removes the body key, which readRequest then reads back as a
            // null body.
            requestObj.put("body", postBody);
            requestObj.put("dump_file", dumpFile == null ? "" : dumpFile);
            requestObj.put("encrypt", needEncrypt);
            // Overwrites any existing file of the same name. JSON and IO errors are printed, not
            // thrown, and give null instead of the path.
            writeFile(file, requestObj.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return file.getAbsolutePath();
    }

    public static void appendLog(Context ctx, String tag, String msg) {
        try {
            // One line per entry: millisecond timestamp, tag and message separated by single
            // spaces, with a null tag or message written as the text null.
            String log = System.currentTimeMillis() + " " + (tag == null ? "null" : tag)
                    + " " + (msg == null ? "null" : msg) + "\n";
            // Appends rather than overwrites, and IO failures are only printed, so callers never
            // see an exception.
            writeFile(LogFiles.getFile(ctx), log, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取文件文本
     *
     * @param file
     * @param separator 每行之后追加的分隔符
     * @return 文件文本
     * @throws IOException
     */
    public static String readFile(String file, String separator) throws IOException {
        if (TextUtils.isEmpty(file)) {
            return null;
        }

        File targetFile = new File(file);

        StringBuilder fileText = new StringBuilder();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(targetFile));
            String line;
            while ((line = reader.readLine()) != null) {
                fileText.append(line);
                // The separator follows every line including the last, so lines a and b with a
                // newline separator give a, newline, b, newline.
                if (separator != null) {
                    fileText.append(separator);
                }
            }
        } finally {
            IoUtils.close(reader);
        }

        return fileText.toString();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File requestFile = new File(path);
        if (requestFile.exists() && requestFile.delete()) {
            return true;
        }

        return false;
    }

    public static RequestInfo readRequest(String filepath) {
        try {
            // Any exception or error from reading or parsing is swallowed and yields null.
            String requestText = readFileText(filepath);
            JSONObject requestObj = new JSONObject(requestText);
            RequestInfo info = new RequestInfo();
            info.setUrl(requestObj.optString("url"));
            info.setBody(requestObj.optJSONObject("body"));
            info.setDumpFile(requestObj.optString("dump_file"));
            // Missing keys fall back to an empty string, a null body and false for encrypt.
            info.setEncrypt(requestObj.optBoolean("encrypt", false));
            return info;
        } catch (Throwable e) {
            // NOP
        }

        return null;
    }

    public static boolean deleteFile(File file) {
        if (file.exists() && file.delete()) {
            return true;
        }

        return false;
    }

    public static void writeFile(@NonNull File file, @NonNull String content, boolean isAppend) throws IOException {
        // Empty content is a no-op: no file is created or truncated, even when isAppend is false.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        file.getParentFile().mkdirs();

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, isAppend);
            // getBytes uses the platform default charset, which is also what FileReader in
            // readFile decodes with.
            out.write(content.getBytes());
            out.flush();
        } finally {
            IoUtils.close(out);
        }
    }
}
