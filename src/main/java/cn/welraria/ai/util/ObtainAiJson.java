package cn.welraria.ai.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the text of a recognition configuration: from the app's assets, from a downloaded file
 * by its path, or from a file. Each returns "" when the text can't be read, which the screens
 * take as "no configuration".
 */
public class ObtainAiJson {

    /** The text of the asset at path. */
    public static String getJson(AssetManager assets, String path) {
        try {
            return read(assets.open(path));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The text of the local file at path (an absolute path under the app's files). */
    public static String readLocalJson(Context context, String path) {
        return getFileContent(new File(path));
    }

    /** The text of the file. */
    public static String getFileContent(File file) {
        try {
            return read(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String read(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] buf = new char[4096];
            int n;
            while ((n = r.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        }
        return sb.toString();
    }
}
