package app.util;

import android.content.Intent;
import android.os.Environment;

import java.io.File;

/**
 * Small helpers for intents, string building and the files under external storage.
 */
public final class AndroidUtils {

    public static Intent newIntent(String action) {
        return new Intent(action);
    }

    public static Intent createIntent(String action) {
        return newIntent(action);
    }

    /**
     * The files in a folder, or null when it does not exist or cannot be read.
     */
    public static File[] listFilesIn(String path) {
        return new File(path).listFiles();
    }

    public static File[] listFiles(String path) {
        return listFilesIn(path);
    }

    public static File[] getFiles(String path) {
        return listFilesIn(path);
    }

    /**
     * Appends the external storage root and the storage-relative path, e.g. "/WhatsApp/Media/".
     */
    public static String buildPath(StringBuilder sb, String relativePath) {
        return sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(relativePath).toString();
    }

    public static String appendPath(StringBuilder sb, String relativePath) {
        return buildPath(sb, relativePath);
    }

    public static String appendToStorage(StringBuilder sb, String relativePath) {
        return buildPath(sb, relativePath);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newStringBuilder(String s) {
        return newBuilder(s);
    }

    public static String joinPath(StringBuilder sb, String separator, String name) {
        return sb.append(separator).append(name).toString();
    }

    public static String buildString(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
