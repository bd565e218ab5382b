/*
 * Static logging helpers that write to Android Logcat, standard output or the clipboard, but only
 * when the shared debugEnabled flag is true. The error helpers without their own check route
 * through logError or logErrorWithTag, which apply it.
 */
package tj.itservice.banking;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

public class DebugLog {
    static String logTag = "#iLog";
    /**
     * Java gives this static field a default of false, so every helper stays silent until other
     * code in the package sets it to true.
     */
    static boolean debugEnabled;


    public static void info(String message) {
        if (debugEnabled) Log.i(logTag, message);
    }

    public static void infoWithTag(String tag, String message) {
        if (debugEnabled) Log.i(tag, message);
    }

    public static void copyToClipboard(String data) {
        if (!debugEnabled) return;
        // Reaches the clipboard service through the Application of ITSCore's current activity, so
        // ITSCore must already have an activity when this runs with debugging on.
        ClipboardManager clipboardManager = (ClipboardManager) ITSCore.getActivity().getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Copied Text", data);
        clipboardManager.setPrimaryClip(clipData);
    }

    public static void debug(String message) {
        if (debugEnabled) Log.d(logTag, message);
    }

    public static void debugWithTag(String tag, String message) {
        if (debugEnabled) Log.d(tag, message);
    }

    public static void errorForClass(Class clazz, String message) {
        // Tags the entry with the fully qualified class name, or with "LogEx" when clazz is null.
        DebugLog.logErrorWithTag(clazz != null ? clazz.getName() : "LogEx", message);
    }

    public static void print(String label, String data) {
        if (!debugEnabled) return;
        System.out.println(label + ": " + data);
    }

    public static void errorShort(String message) {
        logError(message);
    }

    public static void errorWithTag(String logTag, String message) {
        logErrorWithTag(logTag, message);
    }

    public static void logError(String data) {
        if (debugEnabled) Log.e(logTag, data);
    }

    public static void logErrorWithTag(String tag, String data) {
        if (debugEnabled) Log.e(tag, data);
    }
}
