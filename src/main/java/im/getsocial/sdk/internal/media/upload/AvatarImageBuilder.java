/*
 * Downloads the whole body behind a url into memory by streaming it through a fixed buffer.
 */
package im.getsocial.sdk.internal.media.upload;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads the bytes of an image from its url.
 */
public final class AvatarImageBuilder {

    /** The image's bytes, or null when it can't be read. */
    public byte[] loadImage(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reading stops when read returns -1 at the end of the stream, and each pass writes
            // only the bytes actually read.
            for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
