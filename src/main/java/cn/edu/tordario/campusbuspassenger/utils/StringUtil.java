package cn.edu.tordario.campusbuspassenger.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class StringUtil {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The app's versionName, e.g. "1.0"; callers parse it as a float.
     */
    public static String getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * Splits one socket read holding JSON objects back to back, e.g. {..}{..}, into each complete
     * object by counting braces outside JSON strings. An unfinished object at the end is dropped.
     */
    public static ArrayList<String> getMessagesFormSocket(String message) {
        ArrayList<String> messages = new ArrayList<>();
        int depth = 0;
        int start = 0;
        boolean inString = false;
        boolean escaped = false;
        for (int i = 0; i < message.length(); i++) {
            char c = message.charAt(i);
            if (inString) {
                if (escaped) {
                    escaped = false;
                } else if (c == '\\') {
                    escaped = true;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                if (depth == 0) {
                    start = i;
                }
                depth++;
            } else if (c == '}' && depth > 0) {
                depth--;
                if (depth == 0) {
                    messages.add(message.substring(start, i + 1));
                }
            }
        }
        return messages;
    }
}
