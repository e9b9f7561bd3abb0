/*
 * Adapts a single JWvbLzaedN command to the JbBdMtJmlU.upgqDBbsrL task interface, so it can be run
 * later with a pOZzbpfvBh callback.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.JWvbLzaedN;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

public final class CommandTask implements JbBdMtJmlU.upgqDBbsrL {
    public final JWvbLzaedN command;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        // The field's static type JWvbLzaedN picks which getsocial overload runs, so changing the
        // field type may switch overloads without a compile error.
        JbBdMtJmlU.getsocial(this.command, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public CommandTask(JWvbLzaedN command) {
        this.command = command;
    }
}
