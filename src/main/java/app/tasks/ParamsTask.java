/*
 * Defers a call to JbBdMtJmlU.O with a stored service and ah params until the task is run with a
 * callback.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.ah;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

public final class ParamsTask implements JbBdMtJmlU.upgqDBbsrL {
    public final ah params;
    public final JbBdMtJmlU service;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        // The service comes first and the callback last, matching the other service-bound tasks in
        // this package.
        JbBdMtJmlU.O(this.service, this.params, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public ParamsTask(JbBdMtJmlU service, ah params) {
        this.service = service;
        this.params = params;
    }
}
