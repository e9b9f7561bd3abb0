/*
 * Reports whether the host app is built as debuggable by testing the FLAG_DEBUGGABLE bit in the
 * application info of the injected Android Context.
 */
package im.getsocial.sdk.internal.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import im.getsocial.sdk.internal.c.bootstrap.Inject;

public class DebugFlagChecker implements DebugChecker {

    public final Context context;

    @Inject
    public DebugFlagChecker(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isDebuggable() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
