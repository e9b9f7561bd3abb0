/*
 * Packages a service and an as item as a deferred call to JbBdMtJmlU.e0. Nothing runs at
 * construction, only when one of the three call methods is invoked with a callback.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.as;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

public final class ItemTask implements JbBdMtJmlU.upgqDBbsrL {
    public final as item;
    public final JbBdMtJmlU service;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        // Both fields hold the references given to the constructor, so the task passes on exactly
        // the objects it was built with.
        JbBdMtJmlU.e0(this.service, this.item, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public ItemTask(JbBdMtJmlU service, as item) {
        this.service = service;
        this.item = item;
    }
}
