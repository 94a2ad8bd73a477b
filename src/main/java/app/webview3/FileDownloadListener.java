/*
 * Handles downloads started in the chat WebView: it logs the request and opens
 * KFFileDownloadActivity with the file name, URL and size.
 */
package app.webview3;

import android.app.Activity;
import android.content.Intent;
import android.webkit.DownloadListener;

import com.example.weblibrary.Activity.KFFileDownloadActivity;

import common.util.ImageLoader;

import sdk.activity.ActivityStack;
import sdk.config.SdkConfig;

public class FileDownloadListener implements DownloadListener {
    @Override // android.webkit.DownloadListener
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        ImageLoader.log("url: " + url);
        ImageLoader.log("userAgent: " + userAgent);
        ImageLoader.log("contentDisposition: " + contentDisposition);
        ImageLoader.log("mimeType: " + mimeType);
        ImageLoader.log("contentLength: " + contentLength);
        Intent intent = new Intent(SdkConfig.appContext, KFFileDownloadActivity.class);
        // The name is the Content-Disposition value minus that exact prefix, so "attachment;
        // filename=a.pdf" gives "a.pdf". Any other form is passed whole.
        intent.putExtra("file_name", contentDisposition.replace("attachment; filename=", ""));
        intent.putExtra("file_url", url);
        intent.putExtra("file_size", contentLength);
        // The activity is started from the top activity; if there is none, the download is
        // dropped.
        Activity topActivity = ActivityStack.getTopActivity();
        if (topActivity != null) {
            topActivity.startActivity(intent);
        }
    }
}
