/*
 * Immutable map header read by readMapBegin; size entries follow, each a key of keyType and then a
 * value of valueType.
 */
package im.getsocial.sdk.internal.core.thrift.protocol;

/**
 * The header of a map: key and value types and the number of entries.
 */
public final class CollectionHeader {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public CollectionHeader(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
