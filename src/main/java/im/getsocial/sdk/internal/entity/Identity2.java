/*
 * Reads and writes three optional string fields in Thrift field-header form; write emits only
 * non-null values, and read fills whichever fields arrive and leaves the rest null.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.core.thrift.protocol.FieldHeader;
import im.getsocial.sdk.internal.core.thrift.protocol.StreamReader;
import im.getsocial.sdk.internal.core.thrift.util.UnknownFieldSkipper;

/**
 * Wire identity: provider id, the user's id at the provider and the provider's access token
 * (fields 1 to 3, strings).
 */
public final class Identity2 {
    public String providerId;
    public String providerUserId;
    public String accessToken;

    public static void write(StreamReader protocol, Identity2 identity) {
        // Array order gives the field ids: index 0 becomes field 1, so providerId is field 1 and
        // accessToken is field 3.
        String[] values = {identity.providerId, identity.providerUserId, identity.accessToken};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Type id 11 is the Thrift string type, which read checks before accepting a
                // field.
                protocol.writeFieldBegin(i + 1, (byte) 11);
                protocol.writeString(values[i]);
            }
        }
        protocol.writeFieldStop();
    }

    public static Identity2 read(StreamReader protocol) {
        Identity2 identity = new Identity2();
        for (FieldHeader field = protocol.readFieldBegin(); field.typeId != 0; field = protocol.readFieldBegin()) {
            // A field with an id outside 1 to 3, or of any type but string, is skipped rather than
            // failing, so extra fields are tolerated.
            if (field.typeId != 11 || field.fieldId < 1 || field.fieldId > 3) {
                UnknownFieldSkipper.skip(protocol, field.typeId);
            } else if (field.fieldId == 1) {
                identity.providerId = protocol.readString();
            } else if (field.fieldId == 2) {
                identity.providerUserId = protocol.readString();
            } else {
                identity.accessToken = protocol.readString();
            }
        }
        return identity;
    }
}
