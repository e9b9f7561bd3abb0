/*
 * Wraps an LaugTujFKL request for deferred execution through JbBdMtJmlU.getsocial. The callback is
 * supplied at run time rather than at construction, so one instance can be run with different
 * callbacks.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.LaugTujFKL;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

public final class RequestTask implements JbBdMtJmlU.upgqDBbsrL {
    public final LaugTujFKL request;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        JbBdMtJmlU.getsocial(this.request, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public RequestTask(LaugTujFKL request) {
        this.request = request;
    }
}
