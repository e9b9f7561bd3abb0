/*
 * parse reads one struct from the stream, keeping the two known fields and skipping all others;
 * equals and hashCode compare both fields, so ids work as map keys or set members.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.core.thrift.protocol.FieldHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.StreamReader;
import im.getsocial.sdk.internal.core.thrift.util.UnknownFieldSkipper;

/**
 * Wire id of an entity: its id (field 1, string) and its type (field 2, i32, an InternalEntityType value).
 */
public final class EntityId {
    public String id;
    public Integer type;

    public static EntityId parse(StreamReader reader) {
        EntityId result = new EntityId();
        for (FieldHeader field = reader.readFieldBegin(); field.typeId != 0; field = reader.readFieldBegin()) {
            // A field counts only when both its id and its type match, so a field 1 sent with
            // another type is skipped rather than misread.
            if (field.fieldId == 1 && field.typeId == 11) {
                result.id = reader.readString();
            } else if (field.fieldId == 2 && field.typeId == 8) {
                result.type = reader.readI32();
            } else {
                UnknownFieldSkipper.skip(reader, field.typeId);
            }
        }
        // Fields that never arrive stay null; a string "a" in field 1, then an unknown bool field,
        // then stop gives id "a" and type null.
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EntityId)) {
            return false;
        }
        EntityId other = (EntityId) o;
        return java.util.Objects.equals(id, other.id) && java.util.Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, type);
    }

    @Override
    public String toString() {
        return "EntityId{id=" + id + ", type=" + type + "}";
    }
}
