/*
 * Defers handing a DvynvDnqtx record to JbBdMtJmlU.getsocial until the task runs. The record is
 * fixed by the constructor, and the same reference is passed on every run.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.DvynvDnqtx;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

public final class RecordTask implements JbBdMtJmlU.upgqDBbsrL {
    public final DvynvDnqtx record;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        JbBdMtJmlU.getsocial(this.record, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public RecordTask(DvynvDnqtx record) {
        this.record = record;
    }
}
