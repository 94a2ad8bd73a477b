package support;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.core.PrefsHelper;
import app.net.api.LoginApi;
import app.net.call.Call;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import org.devio.as.proj.main.model.UserData;
import shopserver.ShopServer;

/**
 * The shop server stand-in for a test JVM, and waits on the main looper for replies.
 */
public final class Shop {
    private static ShopServer server;

    /** Starts the stand-in once a JVM and points the app's setting at it. */
    public static ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        PrefsHelper.INSTANCE.putString("shop_base_url", server.baseUrl());
        return server;
    }

    /**
     * Registers a user of this phone through the app's own login calls and stores the phone. Starts
     * the stand-in first: the app reads its server setting once, at its first request.
     */
    public static UserData register(String phone) {
        ShopServer server = server();
        LoginApi login = ApiClient.createService(LoginApi.class);
        await(login.sendSms(phone));
        UserData user = await(login.wechatPhoneLogin(phone, server.smsCode(phone), "secret", "")).body;
        PrefsHelper.INSTANCE.putString("local_phonenumber", phone);
        return user;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** Enqueues a call of the app's HTTP layer and waits for its reply. */
    @SuppressWarnings("unchecked")
    public static <T> Response<T> await(Call<T> call) {
        Object[] outcome = new Object[2];
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Response<T> response) {
                outcome[0] = response;
            }

            @Override
            public void onFailed(Throwable throwable) {
                outcome[1] = throwable;
            }
        });
        idleUntil(() -> outcome[0] != null || outcome[1] != null);
        assertNull(outcome[1]);
        return (Response<T>) outcome[0];
    }
}
