// Stand-in for JCore's logger cn.jiguang.d.d: only what cn/jiguang/c/d/i.java and j.java name; logs nothing.
package cn.jiguang.d;

public class d {
    public static void c(String tag, String msg) {
    }

    public static void g(String tag, String msg) {
    }

    public static void h(String tag, String msg) {
    }

    public static void i(String tag, String msg) {
    }
}
