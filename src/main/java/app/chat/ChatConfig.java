/*
 * Holds the app id, the visitor id and a mutable VisitorInfo; start() packs these six values into
 * one JSON card and passes it to ScriptBridge.sendChatConfig.
 */
package app.chat;

import org.json.JSONException;
import org.json.JSONObject;

import common.util.ImageLoader;

/**
 * The visitor card of a chat (ChatClient.createConfig). start() hands it to the chat page as
 * SdkList.chatConfig.
 */
public class ChatConfig {
    public final String appId;
    public final String visitorId;
    /**
     * Starts empty; callers fill it before start(), which reads it at call time.
     */
    public final VisitorInfo visitor = new VisitorInfo();

    public ChatConfig(String appId, String visitorId) {
        this.appId = appId;
        this.visitorId = visitorId;
    }

    public void start() {
        // org.json's put with a null value removes the key, so any unset field is left out of the
        // card.
        JSONObject card = new JSONObject();
        try {
            card.put("appId", appId);
            card.put("visitorId", visitorId);
            card.put("name", visitor.getName());
            card.put("phone", visitor.getPhone());
            card.put("company", visitor.getCompany());
            card.put("notes", visitor.getNotes());
        } catch (JSONException e) {
            ImageLoader.logError(e.getLocalizedMessage());
            return;
        }
        ScriptBridge.getInstance().sendChatConfig(card.toString());
    }
}
