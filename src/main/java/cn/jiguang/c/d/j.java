/*
 * A deferred task that carries one action and Bundle for an i instance and decides when it runs
 * how to deliver them. Mode 1 always dispatches through i.access$3300. Any other mode starts the
 * service if cn.jiguang.c.b.b.c() now holds; otherwise it dispatches locally and calls f.a().a
 * when i.g is set, and if g is not set it only logs.
 */
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

final class j implements Runnable {
    private static final String[] z;

    // Decodes the obfuscated string table
    static {
        // Uses the same XOR scheme as i, with its own five-value key, to fill the two log strings
        // used in run.
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 91;
                        break;
                    case 1:
                        mask = 56;
                        break;
                    case 2:
                        mask = 78;
                        break;
                    case 3:
                        mask = 95;
                        break;
                    default:
                        mask = 126;
                        break;
                }
                chars[pos] = (char) (mask ^ chars[pos]);
            }
            decoded[index] = new String(chars).intern();
        }
        z = decoded;
    }

    final i a;
    private String b;
    private Bundle c;
    private Context e;
    private int d;

    /**
     * Keeps every argument by reference; mode selects the branch taken in run.
     */
    public j(i manager, Context context, String action, Bundle bundle, int mode) {
        this.a = manager;
        this.b = action;
        this.c = bundle;
        this.e = context;
        this.d = mode;
    }

    @Override
    public final void run() {
        if (d == 1) {
            i.access$3300(a, b, c);
        } else if (cn.jiguang.c.b.b.c()) {
            i.access$3500(a, e, b, c);
        } else if (a.g) {
            i.access$3300(a, b, c);
            f.a().a(e);
        } else {
            // Nothing is delivered on this path; the log line includes the g value.
            cn.jiguang.d.d.i(j.z[0], new StringBuilder(j.z[1]).append(a.g).toString());
        }
    }
}
