/*
 * Reads a whole text file from the app's assets as UTF-8 and returns it as one string.
 */
package com.lanronix.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    /**
     * 读取 assets 目录下的文件内容；读不到时返回已读到的部分（可能为空串）
     */
    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped as lines are joined: lines "a" and "b" give "ab".
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
