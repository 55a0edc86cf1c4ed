// Stand-in for the Baidu Map SDK: initialisation; nothing to set up here, the context is only kept.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context;
    }
}
