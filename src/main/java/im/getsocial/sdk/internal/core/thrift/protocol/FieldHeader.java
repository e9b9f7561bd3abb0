/*
 * Immutable; readers match fieldId together with typeId against the fields they know.
 */
package im.getsocial.sdk.internal.core.thrift.protocol;

/**
 * The header of one struct field: its Thrift type and its id; type 0 ends the struct.
 */
public final class FieldHeader {
    public final byte typeId;
    public final short fieldId;

    public FieldHeader(byte typeId, short fieldId) {
        this.typeId = typeId;
        this.fieldId = fieldId;
    }
}
