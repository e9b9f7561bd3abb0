/*
 * Holds a reference to an entity (its id, a title map, avatar address, follower count, follower
 * flag and a map of allowed actions) and builds it from a field-tagged binary stream. parse reads
 * field headers until a stop header. It fills the matching public field when both the field number
 * and its type code agree, and skips the value otherwise, so fields absent from the stream stay
 * null. equals, hashCode and toString cover the same six fields, so two references with equal
 * content compare equal and hash alike.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.core.thrift.protocol.CollectionHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.FieldHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.StreamReader;
import im.getsocial.sdk.internal.core.thrift.util.UnknownFieldSkipper;
import shared.support.util.view.MapEntryReader;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("checkstyle:designforextension")
public final class EntityReference {
    /**
     * Filled from field 1 of the stream; like the other five fields it is public, mutable and null
     * until parse or a caller sets it.
     */
    public EntityId id;
    /**
     * Filled from field 2; parse builds a fresh HashMap from string keys to string values.
     */
    public Map<String, String> title;
    public String avatarUrl;
    public Integer followersCount;
    public Boolean isFollower;
    /**
     * Filled from field 6; keys are read as 32-bit ints and values as booleans, and a repeated key
     * keeps the last value read.
     */
    public Map<Integer, Boolean> allowedActions;

    /**
     * Compares all six fields in order and stops at the first that differs.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof EntityReference)) {
            return false;
        }
        EntityReference that = (EntityReference) o;

        // The reference check lets two nulls, or the same object, pass without equals; after it, a
        // null on this side alone means the fields differ.
        if (id != that.id) {
            if (id == null || !id.equals(that.id)) {
                return false;
            }
        }

        if (title != that.title) {
            if (title == null || !title.equals(that.title)) {
                return false;
            }
        }

        if (avatarUrl != that.avatarUrl) {
            if (avatarUrl == null || !avatarUrl.equals(that.avatarUrl)) {
                return false;
            }
        }

        if (followersCount != that.followersCount) {
            if (followersCount == null || !followersCount.equals(that.followersCount)) {
                return false;
            }
        }

        if (isFollower != that.isFollower) {
            if (isFollower == null || !isFollower.equals(that.isFollower)) {
                return false;
            }
        }

        if (allowedActions != that.allowedActions) {
            if (allowedActions == null || !allowedActions.equals(that.allowedActions)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Starts from a fixed seed, then for each field, in the same order as equals, XORs in that
     * field's hash (0 for null) and multiplies by a fixed constant. Int multiplication wraps on
     * overflow, which is expected here. Because XOR and multiply alternate, moving a value from
     * one field to another generally changes the result.
     */
    @Override
    public final int hashCode() {
        int result = 16777619;
        result ^= id == null ? 0 : id.hashCode();
        result *= -2128831035;
        result ^= title == null ? 0 : title.hashCode();
        result *= -2128831035;
        result ^= avatarUrl == null ? 0 : avatarUrl.hashCode();
        result *= -2128831035;
        result ^= followersCount == null ? 0 : followersCount.hashCode();
        result *= -2128831035;
        result ^= isFollower == null ? 0 : isFollower.hashCode();
        result *= -2128831035;
        result ^= allowedActions == null ? 0 : allowedActions.hashCode();
        result *= -2128831035;
        return result;
    }

    @Override
    public final String toString() {
        return "AFEntityReference{"
                + "id=" + id
                + ", title=" + title
                + ", avatarUrl=" + avatarUrl
                + ", followersCount=" + followersCount
                + ", isFollower=" + isFollower
                + ", allowedActions=" + allowedActions
                + "}";
    }

    /**
     * Reads one struct from the reader's current position into a new instance and consumes
     * everything through the stop header, leaving the reader just past this struct. A field number
     * seen twice overwrites the earlier value. Unknown field numbers are skipped by their type
     * code, so later fields still line up.
     */
    public static EntityReference parse(StreamReader reader) {
        EntityReference result = new EntityReference();

        // Field type codes: 2 bool, 8 int, 11 string, 12 struct, 13 map; 0 ends the struct
        FieldHeader fieldHeader = reader.readFieldBegin();
        // A header with type code 0 is the stop marker; its field number is not examined.
        while (fieldHeader.typeId != 0) {
            switch (fieldHeader.fieldId) {
                case 1:
                    // A known field number with an unexpected type is skipped rather than read, so
                    // the field stays null instead of the stream being misread.
                    if (fieldHeader.typeId == 12) {
                        result.id = EntityId.parse(reader);
                    } else {
                        UnknownFieldSkipper.skip(reader, fieldHeader.typeId);
                    }
                    break;
                case 2:
                    if (fieldHeader.typeId == 13) {
                        CollectionHeader collectionHeader = reader.readMapBegin();
                        Map<String, String> mapTitle = new HashMap<>(collectionHeader.size);
                        // The counter advances by the value readEntry returns, not by i++. The key
                        // is read from the stream before the call, since Java evaluates arguments
                        // left to right.
                        for (int i = 0; i < collectionHeader.size; ) {
                            i = MapEntryReader.readEntry(reader, mapTitle, reader.readString(), i, 1);
                        }
                        result.title = mapTitle;
                        //end reading map
                    } else {
                        UnknownFieldSkipper.skip(reader, fieldHeader.typeId);
                    }
                    break;
                case 3:
                    if (fieldHeader.typeId == 11) {
                        result.avatarUrl = reader.readString();
                    } else {
                        UnknownFieldSkipper.skip(reader, fieldHeader.typeId);
                    }
                    break;
                case 4:
                    if (fieldHeader.typeId == 8) {
                        result.followersCount = reader.readI32();
                    } else {
                        UnknownFieldSkipper.skip(reader, fieldHeader.typeId);
                    }
                    break;
                case 5:
                    if (fieldHeader.typeId == 2) {
                        result.isFollower = reader.readBool();
                    } else {
                        UnknownFieldSkipper.skip(reader, fieldHeader.typeId);
                    }
                    break;
                case 6:
                    if (fieldHeader.typeId == 13) {
                        CollectionHeader collectionHeader = reader.readMapBegin();
                        Map<Integer, Boolean> mapAllowedActions = new HashMap<>(collectionHeader.size);
                        for (int i = 0; i < collectionHeader.size; i++) {
                            // Java evaluates put's arguments left to right, so the key is read
                            // before its value, matching the stream's key-then-value order.
                            mapAllowedActions.put(reader.readI32(), reader.readBool());
                        }
                        result.allowedActions = mapAllowedActions;
                        //end reading map
                    } else {
                        UnknownFieldSkipper.skip(reader, fieldHeader.typeId);
                    }
                    break;
                default:
                    UnknownFieldSkipper.skip(reader, fieldHeader.typeId);
                    break;
            }
            // Reading the next header after the switch is what moves the loop forward, so each
            // branch must consume its whole value first.
            fieldHeader = reader.readFieldBegin();
        }
        return result;
    }

}
