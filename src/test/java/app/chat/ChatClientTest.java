package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import callback.listener.ConnectListener;
import chatvendor.ChatVendor;
import sdk.config.SdkConfig;
import support.Chat;
import support.Shop;

@RunWith(RobolectricTestRunner.class)
public class ChatClientTest {
    @Test
    public void loginReachesTheVendorAndEndsInAccountExpired() {
        ChatVendor vendor = Chat.vendor();
        String[] failure = new String[1];

        ChatClient.login("v-known", new ConnectListener() {
            @Override
            public void onConnectStart() {
            }

            @Override
            public void onConnect(String visitorId) {
                fail("connected as " + visitorId);
            }

            @Override
            public void onConnectFailure(String message) {
                failure[0] = message;
            }
        });
        Shop.idleUntil(() -> failure[0] != null);

        assertEquals("账号已到期", failure[0]);
        assertFalse(SdkConfig.hasGuestSession);
        assertTrue(vendor.requests.get(0).startsWith("action=SdkGuestLgn&app_key=YOUR_APP_KEY&type=0&arg="));
        assertEquals("v100001", SdkConfig.sessionKey);
    }
}
