/*
 * Holds one user-visible push notification parsed from the payload's short JSON keys into a
 * Notification, together with the raw JSON, the extras map, the "sn" value and the target user id.
 * Fields are read once in the constructor; only the opened and flagged flags change later, through
 * markOpened and markFlagged. The extras map also supplies the GetSocial notification id, and the
 * parsed action type decides whether the notification has a built-in default action.
 */
package im.getsocial.sdk.notifications.internal.payload;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.util.JsonMaps;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.notifications.NotificationCustomization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationPayload extends NotificationParser {
    public static final Logger log = LoggerFactory.getLogger(NotificationPayload.class);
    /**
     * hasDefaultAction checks the notification's action type against this list.
     */
    public static final List<String> DEFAULT_ACTION_TYPES = Arrays.asList("open_activity", "open_profile", "open_invites", "add_friend", "claim_promo_code");
    public final String json;
    public final Map<String, String> extras;
    public boolean opened;
    public final String sn;
    public final String userId;
    public boolean flagged;
    public final Notification notification;

    public NotificationPayload(JSONObject payload) {
        this.opened = false;
        this.flagged = false;
        this.json = payload.toString();
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // gives an empty string.
        String text = payload.isNull("text") ? "" : payload.optString("text");
        String title = payload.isNull("title") ? "" : payload.optString("title");
        String imageUrl = (String) payload.opt("i_url");
        String videoUrl = (String) payload.opt("v_url");
        String backgroundImage = (String) payload.opt("bgi");
        String titleColor = (String) payload.opt("t_color");
        String textColor = (String) payload.opt("m_color");
        this.sn = (String) payload.opt("sn");
        this.userId = (String) payload.opt("uid");
        Map<String, String> map = JsonMaps.toMap(payload.optJSONObject("ap"));
        // Substituting an empty map keeps getExtras and getGsNotificationId free of null checks.
        this.extras = map == null ? Collections.emptyMap() : map;
        JSONArray actions = payload.optJSONArray("a");
        // Only the first entry of "a" is used, its "n" as the action type and its "d" as the
        // action data; with no entries the type is empty and the data map is empty.
        boolean noActions = actions == null || actions.length() == 0;
        Map<String, String> actionData = noActions ? new HashMap<>() : JsonMaps.toMap(actions.optJSONObject(0).optJSONObject("d"));
        String actionType = noActions ? "" : actions.optJSONObject(0).optString("n");
        List<NotificationButton> buttons = parseButtons(payload.optJSONArray("ab"));
        String type = (String) payload.opt("type");
        String id = (String) payload.opt("id");
        // A missing timestamp becomes 0.
        long createdAt = payload.optLong("ts", 0);
        NotificationCustomization customization = NotificationCustomization.withBackgroundImageConfiguration(backgroundImage)
                .withTitleColor(titleColor).withTextColor(textColor);
        // An image URL takes precedence over a video URL; with neither, there is no attachment.
        MediaAttachment attachment = imageUrl != null ? MediaAttachment.imageUrl(imageUrl)
                : videoUrl != null ? MediaAttachment.videoUrl(videoUrl) : null;
        // Every notification parsed from a push starts with status "unread".
        this.notification = new Notification(id, buttons, "unread", type, createdAt, title, text, Action.create(actionType, actionData), attachment, null,
                customization);
    }

    public static List<NotificationButton> parseButtons(JSONArray buttonsJson) {
        ArrayList<NotificationButton> buttons = new ArrayList<>();
        if (buttonsJson != null) {
            for (int i = 0; i < buttonsJson.length(); i++) {
                JSONObject buttonJson = buttonsJson.optJSONObject(i);
                // Each button is parsed in its own try, so an entry that fails, for example a
                // non-object element giving a null buttonJson, is logged and skipped while the
                // other buttons are kept.
                try {
                    String id = (String) buttonJson.opt("id");
                    buttons.add(NotificationButton.create((String) buttonJson.opt("title"), id));
                } catch (Exception e) {
                    log.log(e);
                }
            }
        }
        return buttons;
    }

    public final Notification getNotification() {
        return this.notification;
    }

    public final Map<String, String> getExtras() {
        return this.extras;
    }

    public final String getJson() {
        return this.json;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }

    @Override
    public final boolean isSystemPayload() {
        return false;
    }

    public final String getSn() {
        return this.sn;
    }

    public final void markFlagged() {
        this.flagged = true;
    }

    public final boolean isOpened() {
        return this.opened;
    }

    public final String getGsNotificationId() {
        // Returns null when the extras carry no "g_nid" entry.
        return this.extras.get("g_nid");
    }

    public final void markOpened() {
        this.opened = true;
    }

    public final boolean hasDefaultAction() {
        // Only the action type matters here, not its data; an empty type from a payload without
        // actions is not in the list.
        return DEFAULT_ACTION_TYPES.contains(this.notification.getAction().getType());
    }

    public final boolean isForUser(String id) {
        // A payload without a user id matches no id, null included.
        return this.userId != null && this.userId.equals(id);
    }
}
