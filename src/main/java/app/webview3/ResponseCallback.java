/*
 * Receives the visitor registration reply for ChatSdk. While a guest session is active, it passes
 * the server_response object and the raw text to handleResponse, and on a JSON error it schedules
 * a retry.
 */
package app.webview3;

import common.util.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.config.SdkConfig;
import sdk.visitor.VisitorIdCallback;

public class ResponseCallback implements VisitorIdCallback {
    public final ChatSdk chatSdk;

    public ResponseCallback(ChatSdk chatSdk) {
        this.chatSdk = chatSdk;
    }

    @Override // sdk.visitor.VisitorIdCallback
    public void onResponse(String response) {
        // With no guest session, the reply is only logged and no retry is scheduled.
        if (SdkConfig.hasGuestSession) {
            try {
                JSONObject serverResponse = new JSONObject(response).getJSONObject("server_response");
                this.chatSdk.handleResponse(response, serverResponse);
            } catch (JSONException e) {
                e.printStackTrace();
                ImageLoader.logError(e.getLocalizedMessage());
                // Retry later, waiting longer the more attempts have been made
                ChatSdk chatSdk = this.chatSdk;
                int count = chatSdk.retryCount;
                // The delay grows with retryCount: a count of 0 to 4 gives 3 s and 5 to 9 gives 10
                // s. Once the count reaches its cap of 10, every retry waits 20 s.
                if (count < 5) {
                    chatSdk.handler.postDelayed(chatSdk.retryTask, 3000L);
                } else if (count < 10) {
                    chatSdk.handler.postDelayed(chatSdk.retryTask, 10000L);
                } else {
                    chatSdk.handler.postDelayed(chatSdk.retryTask, 20000L);
                }
            }
            return;
        }
        ImageLoader.log("isLogin: false");
    }
}
