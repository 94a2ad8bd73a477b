package kefu.sdk.core.util;

import android.webkit.MimeTypeMap;

/**
 * File extension and MIME type of a downloaded file, through Android's MimeTypeMap.
 */
public final class MimeUtils {
    private MimeUtils() {
    }

    /** The text after the last dot of the file name, lower case; "" when there is none. */
    public static String getExtension(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** The MIME type for the extension, or any type when none is known. */
    public static String getMimeType(String extension) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "*/*";
    }
}
