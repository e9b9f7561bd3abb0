/*
 * Binds a JbBdMtJmlU service and an ac entry into a task whose callVoid forwards both, with the
 * callback, to the static JbBdMtJmlU.l0. call and call_2 reach the same forward through
 * DefaultCalls.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.ac;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

public final class EntryTask implements JbBdMtJmlU.upgqDBbsrL {
    public final ac entry;
    public final JbBdMtJmlU service;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        JbBdMtJmlU.l0(this.service, this.entry, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public EntryTask(JbBdMtJmlU service, ac entry) {
        this.service = service;
        this.entry = entry;
    }
}
