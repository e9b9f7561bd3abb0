/*
 * Converter from a typed object to a JSON value, the reverse of Deserializer.
 */
package im.getsocial.sdk.json.serializer;

/**
 * Turns an object of a registered type into a JSON value.
 */
public interface Serializer<T> {
    Object serialize(T value);
}
