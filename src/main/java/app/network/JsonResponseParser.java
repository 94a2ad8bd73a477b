/*
 * Turns a raw JSON reply with code, msg and data members into a Response. With code 200, object or
 * array data is decoded by Gson into the requested type; with other codes, such data is decoded
 * into a string map stored as errorData.
 */
package app.network;

import app.net.call.Converter;
import app.net.call.Response;
import java.lang.reflect.Type;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseParser implements Converter {
    public Gson gson = new Gson();

    public <T> Response<T> parseResponse(String rawData, Type dataType) {
        if (rawData == null) {
            Intrinsics.checkNotNullParameter(rawData, "rawData");
            throw null;
        } else if (dataType != null) {
            Response response = new Response<>();
            try {
                JSONObject json = new JSONObject(rawData);
                int code = 0;
                try {
                    code = json.getInt("code");
                } catch (Exception ignored) {
                    // a missing or malformed code leaves 0
                }
                response.code = code;
                response.reason = json.optString("msg");
                Object data = json.opt("data");
                // Scalar data, or none (opt then gives null), is stored as the body as it is
                // whatever the code, so {"code":500,"data":"x"} still has body "x".
                if (data instanceof JSONObject || data instanceof JSONArray) {
                    if (response.code == 200) {
                        response.body = this.gson.fromJson(data.toString(), dataType);
                    } else {
                        response.errorData = this.gson.fromJson(data.toString(), new StringMapType().getType());
                    }
                } else {
                    response.body = data;
                }
            } catch (JSONException e) {
                // Text that isn't a JSON object ends as code -1, with the parser's message as
                // reason and no body.
                e.printStackTrace();
                response.code = -1;
                response.reason = e.getMessage();
            }
            // Kept on both the parsed and the failed path for callers that need the original text.
            response.rawData = rawData;
            return response;
        } else {
            Intrinsics.checkNotNullParameter(dataType, "dataType");
            throw null;
        }
    }
}
