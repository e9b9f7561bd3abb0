/*
 * Carries a free-text comment alongside a ReportReason constant and an EntityId target; any field
 * left unset stays null.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.entity.EntityId;

/**
 * Reports an activity.
 */
public final class ReportEntityRequest {
    public String appId;
    public String comment;
    public ReportReason reason;
    public EntityId target;

    @Override
    public String toString() {
        return "ReportEntityRequest{appId=" + appId + ", comment=" + comment + ", reason=" + reason + ", target=" + target + "}";
    }
}
