/*
 * Lets page scripts start a share to the ShareSDK Wechat platform with an image, title, text and
 * link. The result goes to a listener that acts only on errors, by printing them.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class ShareHelper {
    /**
     * Callable from JavaScript because of the annotation; the WebView calls it on a background
     * thread, not the UI thread.
     */
    @JavascriptInterface
    public void shareByAndroidMoreParams(String imgPath, String title, String content, String url) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams friendParams = new Platform.ShareParams();
        friendParams.setText(content);
        friendParams.setTitle(title);
        friendParams.setUrl(url);
        friendParams.setImageUrl(imgPath);
        friendParams.setShareType(4);
        // A fresh listener is set on each call, replacing one from an earlier share.
        wechat.setPlatformActionListener(new ShareActionListener());
        wechat.share(friendParams);
    }

    public class ShareActionListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    }
}
