package app.tasks;

import im.getsocial.sdk.internal.core.JbBdMtJmlU;
import im.getsocial.sdk.internal.entity.pOZzbpfvBh;

// Shared bodies of the task call methods: call goes through call_2, which runs callVoid and yields null.
public final class DefaultCalls {

    /**
     * Routing through call_2 means any task that overrides call_2 still gets that behaviour from
     * call.
     */
    public static Object defaultCall(JbBdMtJmlU.upgqDBbsrL task, pOZzbpfvBh callback) {
        return task.call_2(callback);
    }

    /**
     * The callback gets the outcome; the return value is always null.
     */
    public static Void defaultCallVoid(JbBdMtJmlU.upgqDBbsrL task, pOZzbpfvBh callback) {
        task.callVoid(callback);
        return null;
    }
}
