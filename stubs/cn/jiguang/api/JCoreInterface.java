// Stand-in for JCore's JCoreInterface: only what cn/jiguang/c/d/i.java names; defaults only.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static boolean init(Context context, boolean b) {
        return false;
    }
}
