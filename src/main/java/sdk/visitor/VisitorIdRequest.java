/*
 * Posts a request body to SdkConfig.apiBaseUrl over HTTPS and passes the reply text, or an error
 * text, to the callback. requestAsync() runs requestVisitorId() on the given executor, so both the
 * network work and the callback happen on that executor's thread. requestVisitorId() blocks while
 * it writes the body and then reads either the full response or the failure details.
 */
package sdk.visitor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HttpsURLConnection;

import common.util.ImageLoader;

import app.webview3.ResponseCallback;

import sdk.config.SdkConfig;

public class VisitorIdRequest {

    public final void requestVisitorId(String data, final VisitorIdCallback listener) {
        String result;
        try {
            HttpsURLConnection urlHttpsConnection = (HttpsURLConnection) new URL(SdkConfig.apiBaseUrl).openConnection();
            // 10 s to connect and 30 s per read; a timeout surfaces as an IOException and becomes
            // an error text below.
            urlHttpsConnection.setConnectTimeout(10000);
            urlHttpsConnection.setReadTimeout(30000);
            urlHttpsConnection.setDoOutput(true);
            urlHttpsConnection.setDoInput(true);
            urlHttpsConnection.setUseCaches(false);

            String method = "POST";
            urlHttpsConnection.setRequestMethod(method);
            urlHttpsConnection.setInstanceFollowRedirects(true);
            urlHttpsConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlHttpsConnection.addRequestProperty("Connection", "close");
            urlHttpsConnection.connect();

            DataOutputStream dataOutputStream = new DataOutputStream(urlHttpsConnection.getOutputStream());
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            dataOutputStream.write(data.getBytes());
            dataOutputStream.flush();
            dataOutputStream.close();

            int responseCode = urlHttpsConnection.getResponseCode();

            // Only 200 and 201 count as success; for example, a 404 gives "request error: 404 "
            // followed by the reason phrase, which is passed to onResponse just like a body.
            if (responseCode != 200 && responseCode != 201) {
                urlHttpsConnection.disconnect();
                String responseMessage = urlHttpsConnection.getResponseMessage();
                result = "request error: " + responseCode + " " + responseMessage;

            } else {
                InputStream inputStream = urlHttpsConnection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                byte[] d1 = new byte[1024];
                int n = -1;
                // Reads in 1024-byte chunks until end of stream; writing only n bytes keeps a
                // short last chunk from adding stale bytes.
                while ((n = inputStream.read(d1)) != -1) {
                    byteArrayOutputStream.write(d1,0,n);
                }
                byteArrayOutputStream.close();

                inputStream.close();
                urlHttpsConnection.disconnect();

                byte[] resData = byteArrayOutputStream.toByteArray();
                result = new String(resData);
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            result = "MalformedURLException: " + e.getLocalizedMessage();
        } catch (ProtocolException e3) {
            e3.printStackTrace();
            result = "ProtocolException: " + e3.getLocalizedMessage();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
            result = "IOException: " + e1.getLocalizedMessage();
        }

        String ret = "registerVisitorId result: " + result;
        ImageLoader.log(ret);

        // the listener is expected to be a ResponseCallback
        ((ResponseCallback) listener).onResponse(result);
    }

    public void requestAsync(ExecutorService executor, String body, final VisitorIdCallback listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                requestVisitorId(body, listener);
            }
        });
    }
}
