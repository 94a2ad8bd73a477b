package app.device.properties

/**
 * Reads an Android system property through the hidden android.os.SystemProperties; an unknown key
 * or a failed lookup gives "".
 */
object PropertyReader {
    fun getProperty(key: String): String {
        return try {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java).invoke(null, key) as String
        } catch (exception: Exception) {
            ""
        }
    }
}
