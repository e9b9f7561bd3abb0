/*
 * skip reads and drops exactly one value of the given type, recursing into struct fields, map
 * entries and list or set elements, so the reader is left at the start of whatever follows.
 */
package im.getsocial.sdk.internal.core.thrift.util;

import im.getsocial.sdk.internal.core.thrift.protocol.CollectionHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.FieldHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.ListHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.StreamReader;

/**
 * Reads past a value of a field that the reader does not know, by its Thrift type.
 */
public final class UnknownFieldSkipper {

    private UnknownFieldSkipper() {
    }

    public static void skip(StreamReader protocol, byte typeId) {
        switch (typeId) {
            case 2: protocol.readBool(); break;
            case 3: protocol.readByte(); break;
            case 4: protocol.readDouble(); break;
            case 6: protocol.readI16(); break;
            case 8: protocol.readI32(); break;
            case 10: protocol.readI64(); break;
            case 11: protocol.readString(); break;
            case 12:
                // Each field's header is read, then its value is skipped by that field's own type,
                // until the stop header.
                for (FieldHeader field = protocol.readFieldBegin(); field.typeId != 0; field = protocol.readFieldBegin()) {
                    skip(protocol, field.typeId);
                }
                break;
            case 13:
                CollectionHeader map = protocol.readMapBegin();
                for (int i = 0; i < map.size; i++) {
                    // Keys and values alternate; a map of 2 entries with i32 keys and string
                    // values reads i32, string, i32, string, and size 0 reads only the header.
                    skip(protocol, map.keyType);
                    skip(protocol, map.valueType);
                }
                break;
            case 14:
            case 15:
                ListHeader list = protocol.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(protocol, list.elementType);
                }
                break;
            default:
                // Any other id, including the stop type 0, throws, so callers must stop on typeId
                // 0 before calling skip.
                throw new IllegalArgumentException("Unknown Thrift type " + typeId);
        }
    }
}
