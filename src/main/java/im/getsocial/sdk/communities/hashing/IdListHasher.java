/*
 * Builds a SHA-256 fingerprint, as a lowercase hex string, either of one string or of a list of
 * ids. For a list, the ids are sorted and joined with no separator before being hashed. A null or
 * empty list, or any failure inside the digest step, gives an empty string instead.
 */
package im.getsocial.sdk.communities.hashing;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

public final class IdListHasher {
    public static final Logger logger = LoggerFactory.getLogger(IdListHasher.class);

    public static String hash(List<String> ids) {
        if (ids != null && !ids.isEmpty()) {
            // Sorted in place, so the same ids in any order give the same hash
            Collections.sort(ids);
            StringBuilder stringBuilder = new StringBuilder();
            for (String id : ids) {
                stringBuilder.append(id);
            }

            return hash(stringBuilder.toString());
        }

        return "";
    }

    public static String hash(String key) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(key.getBytes("UTF-8"));

            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The formatter treats a negative byte as unsigned, so every byte becomes exactly
                // two hex digits: 10 gives "0a" and -1 gives "ff". The 32-byte digest therefore
                // yields 64 characters.
                sb.append(String.format("%02x", b));
            }

            result = sb.toString();
        } catch (final Exception e) {
            logger.error("Could not generate hash: ");
            logger.error(e);
        }

        return result;
    }
}
