package support;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;

import chatvendor.ChatVendor;
import sdk.config.SdkConfig;

/**
 * The chat vendor stand-in for a test JVM: started once, trusted by this JVM's HTTPS connections,
 * and the chat SDK pointed at it.
 */
public final class Chat {
    private static ChatVendor vendor;

    public static ChatVendor vendor() {
        if (vendor == null) {
            try {
                vendor = ChatVendor.start(0);
                HttpsURLConnection.setDefaultSSLSocketFactory(ChatVendor.trustingContext().getSocketFactory());
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        SdkConfig.apiBaseUrl = vendor.baseUrl();
        return vendor;
    }
}
