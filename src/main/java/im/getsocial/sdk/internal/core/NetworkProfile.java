/*
 * Pairs a named profile with a timeout and a mutable table of bitrates per network type.
 */
package im.getsocial.sdk.internal.core;

import java.util.HashMap;
import java.util.Map;

public class NetworkProfile {

    public final String name;

    public final long timeoutMillis;

    public final Map<String, Integer> bitrates;

    public NetworkProfile(String name, long timeoutMillis) {
        this.name = name;
        this.timeoutMillis = timeoutMillis;
        // Every profile starts with WIFI, LTE, 3G and OTHER all at 512000.
        bitrates = new HashMap<>();
        bitrates.put("WIFI", 512000);
        bitrates.put("LTE", 512000);
        bitrates.put("3G", 512000);
        bitrates.put("OTHER", 512000);
    }

    public final long timeoutMillis() {
        return timeoutMillis;
    }

    public final String name() {
        return name;
    }

    public final int getBitrate(String networkType) {
        // networkType must be a key present in the map; the Integer is unboxed to int.
        return bitrates.get(networkType);
    }

    public final void setBitrate(String networkType, int bps) {
        bitrates.put(networkType, bps);
    }
}
