/*
 * Captures a service and a boolean, so that running the task calls JbBdMtJmlU.n with them and the
 * callback.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

public final class FlagTask implements JbBdMtJmlU.upgqDBbsrL {
    public final boolean flag;
    public final JbBdMtJmlU service;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        // The flag is fixed at construction, so a caller wanting the other value needs a separate
        // FlagTask instance.
        JbBdMtJmlU.n(this.service, this.flag, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public FlagTask(JbBdMtJmlU service, boolean flag) {
        this.service = service;
        this.flag = flag;
    }
}
