/*
 * Holds a service, an as item and a raw List, and when run passes all three with the callback to
 * JbBdMtJmlU.B.
 */
package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.as;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

import java.util.List;

public final class ListTask implements JbBdMtJmlU.upgqDBbsrL {
    public final as item;
    public final JbBdMtJmlU service;
    /**
     * The raw List is stored as given by the constructor, so changes the caller makes to it before
     * the task runs are seen by B.
     */
    public final List items;

    @Override
    public Object call(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCall(this, callback);
    }

    @Override
    public final void callVoid(pOZzbpfvBh callback) {
        JbBdMtJmlU.B(this.service, this.item, this.items, callback);
    }

    @Override
    public Void call_2(pOZzbpfvBh callback) {
        return DefaultCalls.defaultCallVoid(this, callback);
    }

    public ListTask(JbBdMtJmlU service, as item, List items) {
        this.service = service;
        this.item = item;
        this.items = items;
    }
}
