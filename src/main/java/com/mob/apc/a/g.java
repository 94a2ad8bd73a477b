/*
 * Shared logger that formats each message, prefixes "[MC][APC]" and writes it to MobLog at debug
 * or info level.
 */
package com.mob.apc.a;

import com.mob.tools.MobLog;

public class g {

    public static g a_4 = new g();

    public static g a() {
        return a_4;
    }

    public void a(String msg, Object ... args) {
        // Formatting happens before the prefix is added, so only msg must match args.
        msg = "[MC][APC]" + String.format(msg, args);
        MobLog.getInstance().d(msg);
    }

    public void b(String msg, Object ... args) {
        msg = "[MC][APC]" + String.format(msg, args);
        MobLog.getInstance().i(msg);
    }

    public void a(Throwable t) {
        MobLog.getInstance().d(t, "%s", "[MC][APC]");
    }

}
