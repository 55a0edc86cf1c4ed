// Stand-in for JPush's JPushInterface: keeps the context given at init; pushes arrive as broadcasts.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static void initCrashHandler(Context c) {
        context = c.getApplicationContext();
    }
}
