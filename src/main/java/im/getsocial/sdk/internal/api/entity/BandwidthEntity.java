/*
 * One chunk size per network type; boxed Integers, so missing sizes are null.
 */
package im.getsocial.sdk.internal.api.entity;

/**
 * Upload chunk sizes per network type, in bytes.
 */
public final class BandwidthEntity {
    public Integer wifi;
    public Integer lte;
    public Integer threeG;
    public Integer other;
}
