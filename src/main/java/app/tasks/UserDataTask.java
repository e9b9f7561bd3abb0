/*
 * Bundles a service, a UserId, a String and a raw Map into a task that, when run, forwards them in
 * that order with the callback to JbBdMtJmlU.s.
 */
package app.tasks;

import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

import java.util.Map;

public final class UserDataTask implements JbBdMtJmlU.upgqDBbsrL {
    public final JbBdMtJmlU service;
    public final UserId userId;
    public final String data;
    /**
     * The Map is kept by reference, so entries the caller adds or removes before the task runs
     * reach s.
     */
    public final Map properties;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        JbBdMtJmlU.s(this.service, this.userId, this.data, this.properties, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public UserDataTask(JbBdMtJmlU service, UserId userId, String data, Map properties) {
        this.service = service;
        this.userId = userId;
        this.data = data;
        this.properties = properties;
    }
}
