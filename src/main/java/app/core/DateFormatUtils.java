package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /**
     * Today, now, in the given pattern, e.g. "yyyy-MM-dd".
     */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
