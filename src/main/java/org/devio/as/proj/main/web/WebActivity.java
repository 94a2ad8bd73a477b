/*
 * Web page activity that supplies the url intent extra as its privacy URL to the PrivacyActivity
 * base through getPrivacyUrl.
 */
package org.devio.as.proj.main.web;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.core.PrefsHelper;
import app.webview.PrivacyActivity;

@Route(path = "/web/WebActivity")
public final class WebActivity extends PrivacyActivity {
    @Autowired
    public String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The url is read directly, so it is set even when the is_agree preference is false and
        // ARouter injection is skipped.
        this.url = getIntent().getStringExtra("url");
        if (PrefsHelper.INSTANCE.getBoolean("is_agree")) {
            ARouter.getInstance().inject(this);
        }
    }

    @Override
    public String getPrivacyUrl() {
        return this.url;
    }
}
