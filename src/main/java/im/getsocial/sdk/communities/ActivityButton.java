/*
 * Pairs a button title with the Action it triggers, both keyed for JSON. create and the
 * two-argument constructor set both fields, while the no-argument constructor leaves them null.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.json.serializer.Key;

public class ActivityButton {

    public static ActivityButton create(String title, Action action) {
        return new ActivityButton(title, action);
    }

    @Key(value = "title")
    public String title;

    @Key(value = "action")
    public Action action;

    public Action getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public ActivityButton(String title, Action action) {
        this.title = title;
        this.action = action;
    }

    public ActivityButton() {
    }
}
