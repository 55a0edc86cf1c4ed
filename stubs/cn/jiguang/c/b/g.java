// Stand-in for JCore internal cn.jiguang.c.b.g: only what cn/jiguang/c/d/i.java names.
package cn.jiguang.c.b;

import java.util.concurrent.atomic.AtomicLong;

public class g {
    public static final AtomicLong a = new AtomicLong();
}
