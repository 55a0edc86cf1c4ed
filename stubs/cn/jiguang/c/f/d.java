// Stand-in for JCore internal cn.jiguang.c.f.d: only what cn/jiguang/c/d/i.java names; runs nothing.
package cn.jiguang.c.f;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void a(Runnable runnable) {
    }
}
