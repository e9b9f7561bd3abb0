/*
 * Wraps an hnAaJyTnUe message in the upgqDBbsrL task shape. Unlike the service-bound tasks, it
 * holds no JbBdMtJmlU instance and uses the static getsocial overload that takes that message
 * type.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.hnAaJyTnUe;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

public final class MessageTask implements JbBdMtJmlU.upgqDBbsrL {
    public final hnAaJyTnUe message;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        JbBdMtJmlU.getsocial(this.message, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public MessageTask(hnAaJyTnUe message) {
        this.message = message;
    }
}
