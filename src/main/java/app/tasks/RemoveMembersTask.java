/*
 * Carries a fycOMzITaG value as a task whose run passes it and the callback to the getsocial
 * overload for that type. The three call methods differ only in return type, with call and call_2
 * yielding null.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.fycOMzITaG;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

public final class RemoveMembersTask implements JbBdMtJmlU.upgqDBbsrL {
    public final fycOMzITaG removeMembersQuery;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        JbBdMtJmlU.getsocial(this.removeMembersQuery, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public RemoveMembersTask(fycOMzITaG removeMembersQuery) {
        this.removeMembersQuery = removeMembersQuery;
    }
}
