// Stand-in for JCore internal cn.jiguang.f.a: only what cn/jiguang/c/d/i.java names; defaults only.
package cn.jiguang.f;

import android.content.Context;

public class a {
    public static boolean p(Context context) {
        return false;
    }

    public static boolean q(Context context) {
        return false;
    }
}
