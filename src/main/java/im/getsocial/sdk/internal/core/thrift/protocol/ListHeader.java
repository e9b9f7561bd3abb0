/*
 * Immutable header from readListBegin, followed by size values of elementType.
 */
package im.getsocial.sdk.internal.core.thrift.protocol;

/**
 * The header of a list or set: element type and size.
 */
public final class ListHeader {
    public final byte elementType;
    public final int size;

    public ListHeader(byte elementType, int size) {
        this.elementType = elementType;
        this.size = size;
    }
}
