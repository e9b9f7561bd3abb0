/*
 * Mutable holder of an outgoing notification: title and text with a placeholders map, an action,
 * buttons, customization and the targets strings, all null until set.
 */
package im.getsocial.sdk.internal.api.entity;

import im.getsocial.sdk.internal.model.entity.ActionEntity;

import java.util.List;
import java.util.Map;

/**
 * Sends a notification to users and to the users that placeholders stand for.
 */
public final class NotificationRequest {
    public String appId;
    public String id;
    public String title;
    public String text;
    public Map<String, String> placeholders;
    public ActionEntity action;
    public List<ButtonEntity> buttons;
    public CustomizationEntity customization;
    public List<String> targets;
}
