// Stand-in for JCore internal cn.jiguang.c.b.e: only what cn/jiguang/c/d/i.java names; defaults only.
package cn.jiguang.c.b;

import android.content.Context;
import android.os.Bundle;

public class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    public static void a(byte[] data, String s, int n) {
    }

    public void a(Context context) {
    }

    public void f() {
    }

    public void a(Bundle bundle) {
    }

    public void b(Bundle bundle) {
    }

    public Object b() {
        return null;
    }

    public void a(String s, Bundle bundle, String t) {
    }

    public void a(String s, Bundle bundle) {
    }
}
