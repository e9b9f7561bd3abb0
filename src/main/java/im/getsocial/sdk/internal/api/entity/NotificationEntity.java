/*
 * Mutable holder of one notification's fields; timestamp is a boxed Long and may be null, and the
 * action, buttons, customization and sender are nested entities.
 */
package im.getsocial.sdk.internal.api.entity;

import im.getsocial.sdk.internal.model.entity.ActionEntity;

import java.util.List;

/**
 * A notification as the server sends it.
 */
public final class NotificationEntity {
    public String id;
    public String status;
    public String type;
    public Long timestamp;
    public String title;
    public String text;
    public ActionEntity actionData;
    public List<ButtonEntity> buttons;
    public CustomizationEntity customization;
    public NotificationSenderEntity sender;
}
