package util;

import java.net.URLConnection;

/**
 * MIME type of a file from its name or path: the type the extension names, or null when the
 * extension is unknown.
 */
public final class MimeTypeUtils {

    /**
     * A null path gives null, the same answer as an unknown extension.
     */
    public static String getMimeType(String path) {
        if (path == null) {
            return null;
        }
        // Only the last path segment counts, so a dot in a folder name is not taken as the extension.
        return URLConnection.guessContentTypeFromName(path.substring(path.lastIndexOf('/') + 1));
    }
}
