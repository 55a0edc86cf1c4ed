// Stand-in for JCore internal cn.jiguang.c.a_2: only what cn/jiguang/c/d/i.java names.
package cn.jiguang.c;

public class a_2 {
    public static String f;
}
