package sdk.activity;

import java.util.HashMap;

import app.download.FileDownloader;

public class CallbackDispatcher {

    // 内部类构造单例
    public static class InstanceHolder{
        public static final CallbackDispatcher instance = new CallbackDispatcher();
    }

    // 同一个url正在下载时不再重复下载
    public final HashMap<String, String> pending = new HashMap<String, String>();
    public final FileDownloader requester = new FileDownloader();

    /**
     * Keyed by url alone: while that url is pending, a second call is ignored, its name is not
     * used, and its listener never receives any callback.
     */
    public void register(final String url, String name, final FileDownloader.DownloadListener2  listener) {
        if (!pending.containsKey(url)) {
            pending.put(url, name);

            requester.downloadFile(url, name, new FileDownloader.DownloadListener2 () {

                @Override
                public void onSuccess(String path) {
                    // The url leaves pending before the listener runs, so the listener may
                    // register the same url again.
                    pending.remove(url);
                    if (listener != null) {
                        listener.onSuccess(path);
                    }
                }

                @Override
                public void onFailure() {
                    pending.remove(url);
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onProgress(int param1, long param2) {
                    // Progress leaves pending unchanged; only success or failure clears the entry.
                    if (listener != null) {
                        listener.onProgress(param1, param2);
                    }
                }
            });
        }
    }
}
