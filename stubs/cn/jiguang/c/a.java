// Stand-in for JCore internal cn.jiguang.c.a: only what cn/jiguang/c/d/i.java names.
package cn.jiguang.c;

public class a {
    public static String f;
}
