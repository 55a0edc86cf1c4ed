// Stand-in for JCore internal cn.jiguang.c.d.a: only what cn/jiguang/c/d/i.java names; does nothing.
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

public class a {
    public static void a() {
    }

    public static void a(Context context, String s, long id, Bundle bundle, Object o) {
    }
}
