/*
 * Starts an asynchronous GET of url with a new OkHttpClient on each call. DownloadCallback then
 * writes the body to path. The listener methods are invoked on OkHttp's background thread, not the
 * caller's.
 */
package app.download;

import common.util.ImageLoader;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FileDownloader {
    public interface DownloadListener {
        void onFailure();

        void onProgress(int progress, long downloadLength);

        void onSuccess(String filePath);
    }

    public void downloadFile(String url, String path, DownloadListener downloadListener) {
        ImageLoader.log("文件路径: " + path);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        Request.Builder requestBuilder = request.newBuilder();
        new OkHttpClient().newCall(requestBuilder.build()).enqueue(new DownloadCallback(downloadListener, path));
    }
}
