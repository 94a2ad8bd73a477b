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
    // the listener that registered last for each pending url hears its outcome
    public final HashMap<String, FileDownloader.DownloadListener> listeners = new HashMap<String, FileDownloader.DownloadListener>();
    public final FileDownloader requester = new FileDownloader();

    /**
     * Keyed by url alone: while that url is pending, a second call starts no download and its
     * name is not used; its listener takes over the callbacks of the download in flight.
     */
    public void register(final String url, String name, final FileDownloader.DownloadListener  listener) {
        listeners.put(url, listener);
        if (!pending.containsKey(url)) {
            pending.put(url, name);

            requester.downloadFile(url, name, new FileDownloader.DownloadListener () {

                @Override
                public void onSuccess(String path) {
                    // The url leaves pending before the listener runs, so the listener may
                    // register the same url again.
                    pending.remove(url);
                    FileDownloader.DownloadListener listener = listeners.remove(url);
                    if (listener != null) {
                        listener.onSuccess(path);
                    }
                }

                @Override
                public void onFailure() {
                    pending.remove(url);
                    FileDownloader.DownloadListener listener = listeners.remove(url);
                    if (listener != null) {
                        listener.onFailure();
                    }
                }

                @Override
                public void onProgress(int progress, long downloaded) {
                    // Progress leaves pending unchanged; only success or failure clears the entry.
                    FileDownloader.DownloadListener listener = listeners.get(url);
                    if (listener != null) {
                        listener.onProgress(progress, downloaded);
                    }
                }
            });
        }
    }
}
