package util;

public final class FileUtils {
    private FileUtils() {
    }

    /** The MIME type of a file path from its extension, or null (MimeTypeUtils.getMimeType). */
    public static String getMimeType(String path) {
        return MimeTypeUtils.getMimeType(path);
    }
}
