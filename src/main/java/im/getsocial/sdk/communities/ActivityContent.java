/*
 * Collects the parts of a post: text, an optional button, a list of media attachments and a string
 * property map, each keyed for JSON. The list and map start empty. The add and with methods change
 * this object and return it for chaining. The getters return the live collections, so edits made
 * through them change this content.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityContent {

    @Key(value = "text")
    public String text;

    @Key(value = "button")
    public ActivityButton button;

    @Key(value = "attachments")
    public List<MediaAttachment> attachments = new ArrayList<>();

    @Key(value = "properties")
    public Map<String, String> properties = new HashMap<>();

    public static ActivityContent createWithAttachment(MediaAttachment mediaAttachment) {
        ActivityContent activityContent = new ActivityContent();
        activityContent.addAttachment(mediaAttachment);
        return activityContent;
    }

    public static ActivityContent createWithText(String text) {
        ActivityContent activityContent = new ActivityContent();
        activityContent.withText(text);
        return activityContent;
    }

    public List<MediaAttachment> getAttachments() {
        return attachments;
    }

    public ActivityContent addAttachment(MediaAttachment mediaAttachment) {
        // Appends without any check, so null or repeated attachments are kept as given.
        attachments.add(mediaAttachment);
        return this;
    }

    public ActivityButton getButton() {
        return button;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public ActivityContent addProperties(Map<String, String> properties) {
        // Merges into the existing map, and an equal key takes the new value; for example, adding
        // {a=2} to {a=1} leaves {a=2}.
        this.properties.putAll(properties);
        return this;
    }

    public ActivityContent addProperty(String key, String value) {
        properties.put(key, value);
        return this;
    }

    public String getText() {
        return text;
    }

    public ActivityContent withButton(ActivityButton button) {
        this.button = button;
        return this;
    }

    public ActivityContent withText(String text) {
        this.text = text;
        return this;
    }
}
