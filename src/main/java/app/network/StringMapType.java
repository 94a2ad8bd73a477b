/*
 * Captures the generic type Map<String, String> through Gson's TypeToken, so JsonResponseParser
 * can decode error data into a string map.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapType extends TypeToken<Map<String, String>> {
}
