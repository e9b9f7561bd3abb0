/*
 * Converter from a parsed JSON value to a typed object.
 */
package im.getsocial.sdk.json.serializer;

/**
 * Turns a JSON value (JSONObject, JSONArray, String, Number, Boolean) into an object of a registered type.
 */
public interface Deserializer<T> {
    T deserialize(Object value);
}
