// Stand-in for JCore internal cn.jiguang.c.e.a.a.b: only what cn/jiguang/c/d/i.java names; defaults only.
package cn.jiguang.c.e.a.a;

public class b {
    public static byte[] a(byte[] data, int n) {
        return null;
    }
}
