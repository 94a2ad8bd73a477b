package chatvendor;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the chat vendor's visitor login (stubs/, not the vendor's server): an HTTPS server on
 * loopback answering the SDK's POST to SdkConfig.apiBaseUrl ("action=SdkGuestLgn&app_key=..&type=..
 * &arg=..") the way the vendor does, with a visitorId it issues, for an account that has expired:
 * every login gets isExpire "y", so the SDK's expiry check ends the chat in "账号已到期". Its
 * certificate is the self-signed one in chat-vendor.p12 beside this class (made with keytool); a
 * client trusts it through trustingContext(). Nothing here stands in for the socket server or the
 * vendor's chat page.
 * Run on its own: ChatVendor [port]
 */
public final class ChatVendor {
    static final String KEYSTORE = "chat-vendor.p12";
    static final char[] PASSWORD = "standin".toCharArray();

    private final HttpsServer https;
    private final AtomicInteger issued = new AtomicInteger();
    /** Each login body as it arrived, in arrival order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private ChatVendor(int port) throws IOException, GeneralSecurityException {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(), PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/saas", this::login);
    }

    public static ChatVendor start(int port) throws IOException, GeneralSecurityException {
        ChatVendor vendor = new ChatVendor(port);
        vendor.https.start();
        return vendor;
    }

    public static void main(String[] args) throws Exception {
        ChatVendor vendor = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("chat vendor stand-in at " + vendor.baseUrl());
    }

    /** The value for SdkConfig.apiBaseUrl. */
    public String baseUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/saas";
    }

    public void stop() {
        https.stop(0);
    }

    /** A TLS context that trusts this stand-in's certificate, for clients on this machine. */
    public static SSLContext trustingContext() throws IOException, GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        return tls;
    }

    private static KeyStore keyStore() throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = ChatVendor.class.getResourceAsStream(KEYSTORE)) {
            store.load(in, PASSWORD);
        }
        return store;
    }

    private void login(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            // The SDK labels the body JSON, but it is form-encoded.
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            requests.add(body);
            Map<String, String> form = form(body);
            JsonObject details = new JsonObject();
            details.addProperty("visitorId", "v" + (100000 + issued.incrementAndGet()));
            details.addProperty("companyId", form.getOrDefault("app_key", ""));
            details.addProperty("isExpire", "y");
            reply(exchange, 201, answer("201", details));
        }
    }

    private static String answer(String statusCode, JsonObject details) {
        JsonObject response = new JsonObject();
        response.addProperty("status_code", statusCode);
        response.add("details", details);
        JsonObject answer = new JsonObject();
        answer.add("server_response", response);
        return answer.toString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
