// Stand-in for JCore internal cn.jiguang.c.b.b: only what cn/jiguang/c/d/i.java and j.java name.
package cn.jiguang.c.b;

public class b {
    public static int a;

    public static boolean c() {
        return false;
    }
}
