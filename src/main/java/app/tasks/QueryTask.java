/*
 * Runs an nGNJgptECj query through the matching static JbBdMtJmlU.getsocial overload once the task
 * is invoked with a callback. call and call_2 both delegate to DefaultCalls and so produce null.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.nGNJgptECj;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

public final class QueryTask implements JbBdMtJmlU.upgqDBbsrL {
    public final nGNJgptECj query;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        JbBdMtJmlU.getsocial(this.query, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public QueryTask(nGNJgptECj query) {
        this.query = query;
    }
}
