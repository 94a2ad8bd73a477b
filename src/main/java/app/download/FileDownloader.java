package app.download;

import n.t.v_2;

import t.d0;
import t.f0;
import t.g0;
import t.j;

public class FileDownloader {
    public interface DownloadListener2 {
        void onFailure();

        void onProgress(int currentLength, long downloadLength);

        void onSuccess(String filePath);
    }

    /**
     * The outcome arrives through DownloadCallback, which writes the body to path and reports to
     * downloadListener.
     */
    public void downloadFile(String url, String path, DownloadListener2 downloadListener) {
        v_2.m("文件路径: " + path);
        g0.a builder = new g0.a();
        builder.a(url);
        g0 request = builder.a();
        g0.a requestBuilder = new g0.a(request);
        j okHttpClient=new d0().a(requestBuilder.a());
        ((f0) okHttpClient).a(new DownloadCallback(downloadListener, path));
    }
}
