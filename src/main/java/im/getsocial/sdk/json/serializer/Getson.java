/*
 * Converts objects to and from org.json values by reflection over fields marked with Key, whose
 * value is the JSON name. toJson goes through serializeValue, which tries a registered serializer,
 * then strings, boxed primitives, enums as ordinals, collections as JSONArray, maps as JSONObject,
 * and otherwise builds a JSONObject from the Key fields of the class and its superclasses.
 * fromJson goes through deserializeValue, which picks a branch from the target class and, for
 * plain objects, builds an instance and fills it with populateFields, recursing per field. Custom
 * converters live in static maps shared by every call, so they must be registered before
 * converting.
 */
package im.getsocial.sdk.json.serializer;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Getson
{
    /**
     * Both maps are looked up by exact class: the runtime class when serializing, the declared
     * target class when deserializing, so a subclass of a registered type does not match.
     */
    public static final Map<Class, Deserializer> deserializers = new HashMap<>();
    public static final Map<Class, Serializer> serializers = new HashMap<>();

    public static final Logger log = LoggerFactory.getLogger(Getson.class);

    private Object serializeValue(Object value)
    {
        if (value == null) {
            return null;
        }
        // The custom serializer is checked first, so it takes precedence even over the String and
        // enum handling below.
        if (serializers.containsKey(value.getClass())) {
            return serializers.get(value.getClass()).serialize(value);
        } else if (value.getClass() == String.class) {
            return value;
        } else if (getPrimitiveClasses().contains(value.getClass()) || value.getClass().isPrimitive()) {
            return value;
        } else if (value.getClass().isEnum()) {
            // Enums are stored as their ordinal, e.g. the third constant becomes 2, and
            // deserializeValue indexes getEnumConstants with it, so reordering constants changes
            // what stored data means.
            return ((Enum<?>) value).ordinal();
        } else {
            if (isSubtypeOf(value.getClass(), Collection.class)) {
                Collection collectionValue = (Collection) value;
                JSONArray result = new JSONArray();
                for (Object e : collectionValue) {
                    result.put(serializeValue(e));
                }
                return result;
            } else if (isSubtypeOf(value.getClass(), Map.class)) {
                Map mapValue = (Map) value;
                Map newValue = new HashMap();
                for (Object k : mapValue.keySet()) {
                    // Keys are serialized and then turned into strings, e.g. an Integer key 5
                    // becomes "5" and an enum key with ordinal 1 becomes "1".
                    newValue.put(serializeValue(k).toString(), serializeValue(mapValue.get(k)));
                }
                return new JSONObject(newValue);
            } else {
                JSONObject json = new JSONObject();
                putFields(json, value, value.getClass());
                return json;
            }
        }
    }

    public static <T> T fromJson(JSONObject json, Class<T> type)
    {
        // A fresh instance per call; the instance holds no state, only the static converter maps
        // are shared.
        Object result = new Getson().deserializeValue(json, type, null);
        //noinspection unchecked
        return (T) result;
    }

    /**
     * Builds a new set on every call; it lists the boxed types whose values JSON can hold
     * directly.
     */
    public static Set<Class<?>> getPrimitiveClasses()
    {
        final Set<Class<?>> primitiveTypes = new HashSet<>();
        primitiveTypes.add(Boolean.class);
        primitiveTypes.add(Character.class);
        primitiveTypes.add(Byte.class);
        primitiveTypes.add(Short.class);
        primitiveTypes.add(Integer.class);
        primitiveTypes.add(Long.class);
        primitiveTypes.add(Float.class);
        primitiveTypes.add(Double.class);
        primitiveTypes.add(Void.class);
        return primitiveTypes;
    }

    public static <T> void registerCustomDeserializer(Class<T> type, Deserializer<T> deserializer)
    {
        deserializers.put(type, deserializer);

    }

    public static <T> void registerCustomSerializer(Class<T> type, Serializer<T> serializer)
    {
        serializers.put(type, serializer);
    }

    public static <T> Object toJson(T entity)
    {
        return new Getson().serializeToJson(entity);
    }

    private <T> Object serializeToJson(T entity)
    {
        if (entity == null) {
            return null;
        }
        if (entity instanceof JSONObject) {
            return entity;
        }
        if (entity instanceof JSONArray) {
            return entity;
        }
        // Values that are not already a JSONObject or JSONArray get wrapped, e.g. toJson(42) gives
        // {"result":42}.
        Object value = serializeValue(entity);
        if (value == null) {
            return null;
        }
        if (value instanceof JSONObject) {
            return value;
        }
        if (value instanceof JSONArray) {
            return value;
        }
        final JSONObject entityJson = new JSONObject();
        try {
            entityJson.put("result", value);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return entityJson;
    }

    public static boolean isCollection(Class cls)
    {
        return isSubtypeOf(cls, Collection.class);
    }

    /**
     * Walks the superclass chain and recursively each interface, e.g. ArrayList reaches List and
     * then Collection. Reaching Object stops the walk with false, so isSubtypeOf(x, Object.class)
     * is false, and for an interface getSuperclass is null, ending the loop after its own
     * superinterfaces.
     */
    public static boolean isSubtypeOf(Class leftType, Class rightType)
    {
        for (Class<?> current = leftType; current != null; current = current.getSuperclass()) {
            if (current == Object.class) {
                return false;
            }
            if (current == rightType) {
                return true;
            }

            for (Class<?> i : current.getInterfaces()) {
                if (isSubtypeOf(i, rightType)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void putFields(JSONObject json, Object entity, Class clazz)
    {
        // The subclass is written before its superclasses, so if both declare the same Key name
        // the superclass value overwrites it in the JSON. A field that fails is printed and
        // skipped while the rest are still written, and its accessibility is restored in finally.
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                Key annotation = field.getAnnotation(Key.class);
                if (annotation != null) {
                    boolean isAccessible = field.isAccessible();
                    try {
                        field.setAccessible(true);
                        json.put(annotation.value(), serializeValue(field.get(entity)));
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } finally {
                        field.setAccessible(isAccessible);
                    }
                }

            }
        }
    }

    /**
     * SneakyThrows lets the checked reflection exceptions below propagate without being declared.
     */
    @SneakyThrows
    private Object deserializeValue(Object value, Class type, Type genericType)
    {
        // JSON null is normalised to Java null so the null checks below also cover it.
        if (JSONObject.NULL == value) {
            value = null;
        }
        // Object targets receive the raw JSON value, so a nested JSONObject or JSONArray is
        // returned unchanged.
        if (type == Object.class) {
            return value;
        } else if (getPrimitiveClasses().contains(type) || type.isPrimitive()) {
            if (type == boolean.class || type == Boolean.class) {
                // A missing boolean becomes false. A missing number becomes 0 of the numeric
                // type asked for.
                return value != null ? value : Boolean.FALSE;
            }
            if (value == null) {
                value = 0;
            }
            // A missing char therefore becomes the character with code 0, and a string value uses
            // its first character, e.g. "xyz" gives 'x'.
            if (type == char.class || type == Character.class) {
                return value instanceof String ? ((String) value).charAt(0) : (char) ((Number) value).intValue();
            }
            // Numeric strings are parsed as double and then narrowed, e.g. "3.9" for an int field
            // gives 3, since intValue truncates.
            Number result = value instanceof Number ? (Number) value : Double.parseDouble((String) value);
            if (type == int.class || type == Integer.class) {
                return result.intValue();
            }
            if (type == double.class || type == Double.class) {
                return result.doubleValue();
            }
            if (type == long.class || type == Long.class) {
                return result.longValue();
            }
            if (type == float.class || type == Float.class) {
                return result.floatValue();
            }
            if (type == short.class || type == Short.class) {
                return result.shortValue();
            }
            if (type == byte.class || type == Byte.class) {
                return result.byteValue();
            }
            return result;
        } else if (type == String.class) {
            return value;
        } else {
            // Only a field declared exactly as Map takes this branch. Key and value classes come
            // from the field's generic type, so genericType must be a ParameterizedType with plain
            // class arguments. Keys arrive as strings and are converted like any value, e.g. key
            // "5" for Map<Integer, String> is parsed to 5.0 and narrowed to 5. A missing object
            // yields an empty map, not null.
            if (type == Map.class) {
                Map result = new HashMap<>();
                JSONObject json = (JSONObject) value;
                if (json != null) {
                    for (Iterator<String> iter = json.keys(); iter.hasNext(); ) {
                        String key = iter.next();
                        Class keyClass = (Class) ((ParameterizedType) genericType).getActualTypeArguments()[0];
                        Class valueClass = (Class) ((ParameterizedType) genericType).getActualTypeArguments()[1];
                        result.put(deserializeValue(key, keyClass, null), deserializeValue(json.opt(key), valueClass, null));
                    }
                }
                return result;
            } else if (isCollection(type)) {
                List list = new ArrayList<>();
                JSONArray json = (JSONArray) value;
                if (json != null) {
                    for (int i = 0; i < json.length(); i++) {
                        Class paramClass = (Class) ((ParameterizedType) genericType).getActualTypeArguments()[0];
                        list.add(deserializeValue(json.get(i), paramClass, null));
                    }
                }
                if (type == Set.class) {
                    return new HashSet(list);
                }
                return list;
            } else {
                // A custom deserializer is consulted before the null check, so it also receives
                // null for missing or JSON null values.
                if (deserializers.containsKey(type)) {
                    return deserializers.get(type).deserialize(value);
                } else {
                    if (value == null) {
                        return null;
                    }
                    if (type.isEnum()) {
                        // The ordinal may arrive as a number or as a numeric string, e.g. "2"
                        // selects the third constant.
                        int enumValue = value instanceof String ? Integer.parseInt((String) value) : (Integer) value;
                        return type.getEnumConstants()[enumValue];
                    }
                    // A no-argument constructor of any visibility is required; its accessibility
                    // is restored right after the instance is created.
                    Constructor constructor = type.getDeclaredConstructor();
                    boolean isAccessible = constructor.isAccessible();
                    constructor.setAccessible(true);
                    Object entity = constructor.newInstance();
                    constructor.setAccessible(isAccessible);
                    populateFields(entity, (JSONObject) value);
                    return entity;
                }
            }
        }
    }

    /**
     * Every Key field is assigned, even when its JSON key is missing: opt returns null, which
     * deserializeValue turns into false, 0, an empty collection or map, or null depending on the
     * field type. Any failure is rethrown with the field name, class and raw JSON value, aborting
     * the whole fromJson call instead of returning a partly filled object.
     */
    private void populateFields(Object entity, JSONObject json)
    {
        // Fields declared on the concrete class and its superclasses are read.
        for (Class clazz = entity.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            Key annotation = field.getAnnotation(Key.class);
            if (annotation != null) {

                Object fieldJSONValue = json.opt(annotation.value());
                try {
                    Object fieldValue = deserializeValue(fieldJSONValue, field.getType(), field.getGenericType());
                    boolean isAccessible = field.isAccessible();
                    field.setAccessible(true);
                    try {
                        field.set(entity, fieldValue);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } finally {
                        field.setAccessible(isAccessible);
                    }
                } catch (Exception error) {
                    log.debug(error);
                    throw new RuntimeException("Failed to parse " + field.getName() + " of " + entity.getClass() + " having: " + fieldJSONValue, error);
                }

            }

        }
        }
    }
}
