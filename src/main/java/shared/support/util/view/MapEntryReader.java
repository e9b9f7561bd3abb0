/*
 * Supports a loop that fills a string map from a stream, one value per call.
 */
package shared.support.util.view;

import im.getsocial.sdk.internal.core.thrift.protocol.StreamReader;

import java.util.Map;

/**
 * Reads the string value of one map entry whose key is already read, and gives the next entry's
 * index.
 */
public final class MapEntryReader {

    private MapEntryReader() {
    }

    public static int readEntry(StreamReader reader, Map<String, String> map, String key, int index, int step) {
        // A repeated key replaces its earlier value.
        map.put(key, reader.readString());
        // Index 4 with step 2 returns 6.
        return index + step;
    }
}
