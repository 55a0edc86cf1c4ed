/*
 * A single shared instance that routes named actions, each with a Bundle, either to handlers in
 * this process or to a started PushService. a(Context, String, Bundle) always hands off a j in
 * mode 1, which dispatches the action through access$3300. b(Context, String, Bundle) first needs
 * JCoreInterface.init to succeed; it then starts the service directly when cn.jiguang.c.b.b.c() is
 * true and hands off a j in mode 0 otherwise. Both entry points run the one-time setup in
 * b(Context), which stores the application context and fills the e, f_3 and g flags that later
 * calls read.
 */
package cn.jiguang.c.d;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.service.Protocol;
import cn.jpush.android.service.PushService;

import java.util.Iterator;

public final class i {
    private static i d;
    static final String[] z;
    private static Object c;
    private boolean a_4;
    Context b;
    private boolean e;
    private boolean f_3;
    boolean g;

    // Decodes the obfuscated string table
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        // Each char is XORed with a key that cycles through five values by position (pos % 5). The
        // results are interned into z, which the methods index for log text, action names and
        // bundle keys.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 68;
                        break;
                    case 1:
                        mask = 4;
                        break;
                    case 2:
                        mask = 5;
                        break;
                    case 3:
                        mask = 109;
                        break;
                    default:
                        mask = 17;
                        break;
                }
                chars[pos] = (char) (mask ^ chars[pos]);
            }
            decoded[index] = new String(chars).intern();
        }
        z = decoded;
        // c is the lock used for the lazy creation in a().
        c = new Object();
    }

    /**
     * The null check runs inside the lock on c, so at most one instance is built; d is read again
     * after the lock is released.
     */
    public static i a() {
        synchronized (c) {
            if (d == null) {
                d = new i();
            }
        }
        return d;
    }

    /**
     * Compares action with entries of z and calls the matching handler; an unmatched action is
     * only logged. Before matching, the stored context manager.b is passed to
     * cn.jiguang.c.b.e.a().a, which is why both entry points set b first.
     */
    static void access$3300(i manager, String action, Bundle bundle) {
        cn.jiguang.d.d.c(z[0], new StringBuilder(z[12]).append(action).append(z[5]).append(bundle).toString());
        cn.jiguang.c.b.e.a().a(manager.b);
        if (action.equals(z[7])) {
            // For the z[7] and z[16] actions, a zero in cn.jiguang.c.b.g.a leads to
            // cn.jiguang.c.b.e.a().f(); z[16] sends data only when that value is non-zero.
            if (cn.jiguang.c.b.g.a.get() == 0L) {
                cn.jiguang.c.b.e.a().f();
            }
        } else if (action.equals(z[16])) {
            if (cn.jiguang.c.b.g.a.get() == 0L) {
                cn.jiguang.c.b.e.a().f();
            } else {
                // The bundle bytes pass through cn.jiguang.c.e.a.a.b.a with argument 1 and are
                // sent with the bundle's int option and the current g.a value.
                byte[] payload = cn.jiguang.c.e.a.a.b.a(bundle.getByteArray(z[19]), 1);
                int sendOption = bundle.getInt(z[10]);
                Protocol.SendData(cn.jiguang.c.b.g.a.get(), payload, sendOption);
            }
        } else if (z[8].equals(action)) {
            cn.jiguang.c.b.e.a().b(bundle);
        } else if (z[11].equals(action)) {
            cn.jiguang.c.b.e.a().a(bundle);
        } else if (action.equals(z[9])) {
            String value = bundle.getString(z[17]);
            a.a();
            a.a(manager.b, value, cn.jiguang.c.b.g.a.get(), bundle, cn.jiguang.c.b.e.a().b());
        } else if (action.equals(z[18])) {
            String value = bundle.getString(z[17]);
            cn.jiguang.c.b.e.a().a(value, bundle, cn.jiguang.c.a.f);
        } else if (action.equals(z[14])) {
            String value = bundle.getString(z[17]);
            cn.jiguang.c.b.e.a().a(value, bundle);
        } else if (action.equals(z[20])) {
            byte[] data = bundle.getByteArray(z[19]);
            int requestCode = bundle.getInt(z[13]);
            String value = bundle.getString(z[17]);
            cn.jiguang.c.b.e.a();
            cn.jiguang.c.b.e.a(data, value, requestCode);
        } else {
            cn.jiguang.d.d.g(z[0], new StringBuilder(z[15]).append(action).toString());
        }
    }

    static boolean access$3500(i manager, Context context, String action, Bundle bundle) {
        return c(context, action, bundle);
    }

    /**
     * The body runs at most once per instance; it is guarded by a_4, which is set only after all
     * flags are filled.
     */
    private void b(Context context) {
        if (!a_4) {
            this.b = context.getApplicationContext();
            e = cn.jiguang.f.a.p(context);
            if (!e) {
                cn.jiguang.c.b.b.a = 0;
            }
            // f_3 can be true only when e is true.
            f_3 = e && cn.jiguang.f.a.q(context);
            if (!f_3) {
                f.a().a(context);
            }
            Context appContext = this.b;
            // Finds this process's name by matching its pid among the running processes; if no
            // entry matches, the name is the empty string and g ends up false.
            int myPid = android.os.Process.myPid();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) appContext.getSystemService(z[21]))
                    .getRunningAppProcesses().iterator();
            String processName;
            while (true) {
                if (!iterator.hasNext()) {
                    processName = "";
                    break;
                }
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                if (info.pid == myPid) {
                    processName = info.processName;
                    break;
                }
            }
            String packageName = this.b.getPackageName();
            // true only when running in the application's main process
            if (processName != null && packageName != null && this.b.getPackageName().equals(processName)) {
                g = true;
            } else {
                g = false;
            }
            a_4 = true;
        }
    }

    /**
     * Returns true once startService returns without a SecurityException; that exception is logged
     * and yields false. A null bundle starts the service with no extras.
     */
    static boolean c(Context context, String action, Bundle bundle) {
        boolean started = false;
        try {
            Intent intent = new Intent(context, PushService.class);
            intent.setAction(action);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startService(intent);
            started = true;
        } catch (SecurityException e) {
            cn.jiguang.d.d.h(i.z[0], new StringBuilder(i.z[6]).append(e.getMessage()).toString());
        }
        return started;
    }

    /**
     * Sets b from the given context if setup left it null, then passes a mode 1 j to
     * cn.jiguang.c.f.d.a().a instead of dispatching in the caller.
     */
    public final void a(Context context, String action, Bundle bundle) {
        cn.jiguang.d.d.c(z[0],
                new StringBuilder(z[22]).append(action).append(z[5]).append(bundle == null ? z[4] : bundle.toString())
                        .toString());
        b(context);
        if (b == null) {
            b = context.getApplicationContext();
        }
        cn.jiguang.c.f.d.a().a(new j(this, context, action, bundle, 1));
    }

    /**
     * Runs setup if needed and returns the e flag it computed.
     */
    public final boolean a(Context context) {
        b(context);
        return e;
    }

    public final void b(Context context, String action, Bundle bundle) {
        cn.jiguang.d.d.c(z[0],
                new StringBuilder(z[1]).append(action).append(z[5]).append(bundle == null ? z[4] : bundle.toString())
                        .toString());
        // When JCoreInterface.init returns false, only a log line is written and nothing is
        // delivered.
        if (!JCoreInterface.init(context, false)) {
            cn.jiguang.d.d.g(z[0], z[3]);
        } else {
            b(context);
            if (context == null) {
                cn.jiguang.d.d.g(z[0], z[2]);
            } else if (!cn.jiguang.c.b.b.c()) {
                cn.jiguang.c.f.d.a().a(new j(this, context, action, bundle, 0));
            } else {
                c(context, action, bundle);
            }
        }
    }
}
