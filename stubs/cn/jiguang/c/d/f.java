// Stand-in for JCore internal cn.jiguang.c.d.f: only what cn/jiguang/c/d/i.java and j.java name.
package cn.jiguang.c.d;

import android.content.Context;

public class f {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public void a(Context context) {
    }
}
