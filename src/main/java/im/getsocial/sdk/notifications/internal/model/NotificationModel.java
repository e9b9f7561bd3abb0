/*
 * Mutable holder of everything a sent notification carries, filled in field by field by its
 * caller. NotificationSender reads it, uploads mediaAttachment when that is set, and then sends
 * the whole model.
 */
package im.getsocial.sdk.notifications.internal.model;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.notifications.NotificationContent;
import im.getsocial.sdk.notifications.NotificationCustomization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Content of a notification to be sent: text or template with placeholders, action, buttons, badge and media.
 */
public final class NotificationModel {
    public String title;
    public String text;
    public String templateName;
    /**
     * The map and the list are final and start empty, so callers add to them rather than replace
     * them, and they are never null.
     */
    public final Map<String, String> placeholders = new HashMap<>();
    public final List<NotificationButton> actionButtons = new ArrayList<>();
    public Action action;
    public NotificationContent.Badge badge;
    public NotificationCustomization customization;
    public MediaAttachmentData mediaAttachment;
}
