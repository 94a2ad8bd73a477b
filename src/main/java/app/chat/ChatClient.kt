package app.chat

import android.content.Context
import app.core.AppContext
import app.login.callback.EmptyLoginCallback
import app.visitor.listener.ResultListener
import app.webview3.ChatSdk
import callback.listener.ChatListener
import callback.listener.ClickCallback
import callback.listener.ConnectListener
import com.example.weblibrary.Bean.WebProphetMessage
import sdk.config.SdkConfig

/**
 * The customer-service chat client: visitor login and binding, the visitor card and the chat
 * screen. ChatSdk, ChatHandler and ScriptBridge do the work.
 */
object ChatClient {
    private val chatSdk = ChatSdk()

    /**
     * Starts the SDK once. readyListener hears its ready event: EmptyLoginCallback then logs the
     * visitor in, which builds the chat page.
     */
    private fun start(context: Context?, appId: String?, readyListener: ChatListener?) {
        if (SdkConfig.appContext == null) {
            ChatHandler.getInstance().chatListener = readyListener
            chatSdk.initSdk(appId, null, false, (context ?: AppContext.findApplication()).applicationContext)
        }
    }

    /**
     * Logs the visitor in with the vendor (an empty or null id registers a new visitor); listener
     * hears the outcome. A null listener keeps the one set before.
     */
    @JvmStatic
    fun login(visitorId: String?, listener: ConnectListener?) {
        start(null, null, null)
        if (listener != null) {
            ChatHandler.getInstance().connectListener = listener
        }
        SdkConfig.hasGuestSession = true
        chatSdk.init(visitorId)
    }

    /** Hands the visitor id to the chat page (sdkSocket.registerInfo). */
    @JvmStatic
    fun bindVisitor(visitorId: String?, listener: ResultListener?) {
        ScriptBridge.getInstance().sendRegisterInfo(visitorId)
        listener?.onSuccess(visitorId)
    }

    /** The visitor card for a chat with appId; its start() hands the card to the chat page. */
    @JvmStatic
    fun createConfig(appId: String?, visitorId: String?): ChatConfig {
        start(null, appId, EmptyLoginCallback())
        return ChatConfig(appId, visitorId)
    }

    /**
     * Opens the chat screen for appId with the messages to send first; callback hears when the
     * screen closes.
     */
    @JvmStatic
    fun openChat(appId: String?, style: String?, title: String?, context: Context, messages: List<WebProphetMessage>?, callback: ClickCallback?) {
        start(context, appId, EmptyLoginCallback())
        ChatHandler.getInstance().screenClosedCallback = callback
        chatSdk.openChat(appId, style, title, context, messages)
    }
}
