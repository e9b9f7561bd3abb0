// Stand-in for the GetSocial media upload server (not served by any registry): stores uploaded media bytes as files
// in a local folder (the app's cache folder) and answers with the file's url, as the server answers with the
// url of the uploaded file.
package im.getsocial.sdk.internal.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Nothing is sent over the network here, unlike the upload server: store gives null until
 * setDirectory has been given a folder.
 */
public final class LocalMediaStore {
    private static volatile File directory;

    public static void setDirectory(File dir) {
        directory = dir;
    }

    /**
     * Writes the bytes to a new file and returns its file:// url, or null when no folder is set or writing fails.
     */
    public static String store(byte[] data, String extension) {
        File dir = directory;
        if (dir == null || data == null) {
            return null;
        }
        File media = new File(dir, "getsocial-media");
        if (!media.isDirectory() && !media.mkdirs()) {
            return null;
        }
        File file = new File(media, UUID.randomUUID().toString() + "." + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            return null;
        }
        return file.toURI().toString();
    }
}
