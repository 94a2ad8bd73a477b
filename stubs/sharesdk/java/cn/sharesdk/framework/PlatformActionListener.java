// Stand-in (stubs/sharesdk) for ShareSDK (cn.sharesdk), written from the app's calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** The outcome of a platform action. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> hashMap);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
