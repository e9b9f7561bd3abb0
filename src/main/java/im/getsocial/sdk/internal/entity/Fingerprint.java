/*
 * Writes an empty struct: write ignores its fingerprint argument and emits only the field-stop
 * marker.
 */
package im.getsocial.sdk.internal.entity;

import im.getsocial.sdk.internal.core.thrift.protocol.StreamReader;

/**
 * The device fingerprint struct of an app-open request; the SDK sets none of its fields, so it
 * goes out empty.
 */
public final class Fingerprint {

    public static void write(StreamReader protocol, Fingerprint fingerprint) {
        protocol.writeFieldStop();
    }
}
