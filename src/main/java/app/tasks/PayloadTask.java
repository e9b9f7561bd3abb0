/*
 * Turns one vkXhnjhKGp payload into a runnable task: callVoid gives it and the callback to the
 * getsocial overload chosen by the payload's static type, and the object-returning call ends with
 * null.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;
import im.getsocial.sdk.internal.entity.vkXhnjhKGp;

public final class PayloadTask implements JbBdMtJmlU.upgqDBbsrL {
    public final vkXhnjhKGp payload;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        JbBdMtJmlU.getsocial(this.payload, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public PayloadTask(vkXhnjhKGp payload) {
        this.payload = payload;
    }
}
