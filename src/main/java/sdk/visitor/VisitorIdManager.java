/*
 * Starts the guest-login request for a visitor on one background thread, so calls run one at a
 * time in submission order.
 */
package sdk.visitor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.config.SdkConfig;

public class VisitorIdManager {


    public static class InstanceHolder {
        public static final VisitorIdManager instance = new VisitorIdManager();
    }

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public VisitorIdRequest request = new VisitorIdRequest();

    public void registerVisitor(VisitorIdCallback listener) {

        // A non-null, non-empty sessionKey selects type=0, otherwise type=1; visitorParams follows
        // arg= unencoded.
        String param = SdkConfig.sessionKey != null && !SdkConfig.sessionKey.isEmpty() ? "action=SdkGuestLgn&app_key=YOUR_APP_KEY&type=0&arg=" : "action=SdkGuestLgn&app_key=YOUR_APP_KEY&type=1&arg=";
        String body = param + SdkConfig.visitorParams;

        request.requestAsync(executor, body, listener);
    }
}
