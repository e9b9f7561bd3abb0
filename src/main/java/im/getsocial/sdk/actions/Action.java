/*
 * Models an action as a type string plus string data, with both fields keyed for JSON. getData
 * returns a read-only view over this action's own map, so callers cannot change the entries
 * through it.
 */
package im.getsocial.sdk.actions;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Action {
    @Key("type")
    public String _type;

    @Key("data")
    public Map<String, String> _data = new HashMap<>();

    public static Action create(String type) {
        return Action.create(type, Collections.<String, String>emptyMap());
    }

    public static Action create(String type, Map<String, String> data) {
        return new Action(type, data);
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(_data);
    }

    public String getType() {
        return _type;
    }

    @Override
    public String toString() {
        return "Action{" +
            "_type='" + _type + '\'' +
            ", _data=" + _data +
            '}';
    }

    public Action(String type, Map<String, String> data) {
        _type = type;
        // putAll copies the entries, so later changes to the caller's map do not reach this
        // action; a null map throws NullPointerException.
        _data.putAll(data);
    }

    public Action() {

    }
}
