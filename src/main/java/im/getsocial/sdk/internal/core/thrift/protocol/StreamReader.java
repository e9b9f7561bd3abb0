/*
 * Write methods open fields, maps and lists with headers and then write their values; read methods
 * return the same headers, and readers loop on readFieldBegin until its typeId is 0.
 */
package im.getsocial.sdk.internal.core.thrift.protocol;

/**
 * A Thrift protocol: the field, collection and value reads and writes that the wire structs of
 * internal.entity make. Type ids are Thrift's (2 bool, 3 byte, 4 double, 6 i16, 8 i32, 10 i64,
 * 11 string, 12 struct, 13 map, 14 set, 15 list).
 */
public interface StreamReader {

    void writeFieldBegin(int fieldId, byte typeId);

    /**
     * Written after a struct's last field, so the reading side gets a header with typeId 0.
     */
    void writeFieldStop();

    void writeMapBegin(byte keyType, byte valueType, int size);

    void writeListBegin(byte elementType, int size);

    void writeBool(boolean value);

    void writeI32(int value);

    void writeString(String value);

    FieldHeader readFieldBegin();

    CollectionHeader readMapBegin();

    ListHeader readListBegin();

    boolean readBool();

    byte readByte();

    double readDouble();

    short readI16();

    int readI32();

    long readI64();

    String readString();
}
