package com.example.weblibrary.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.devio.as.proj.main.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.chat.ChatClient;
import sdk.config.SdkConfig;
import support.Chat;

@RunWith(RobolectricTestRunner.class)
public class KFChatActivityTest {
    @Test
    public void openChatShowsTheChatPageUnderItsTitleAndReportsTheClose() {
        Chat.vendor();
        Application app = RuntimeEnvironment.getApplication();
        boolean[] closed = new boolean[1];

        ChatClient.openChat("YOUR_APP_ID", "1", "", app, null, () -> closed[0] = true);
        // the SDK's ready event logs the visitor in, which builds the chat page
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KFChatActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<KFChatActivity> screen = Robolectric.buildActivity(KFChatActivity.class, started).setup();

        TextView title = screen.get().findViewById(R.id.toolbar_title);
        assertEquals("客服", title.getText().toString());
        LinearLayout page = screen.get().findViewById(R.id.ll_wv);
        assertSame(SdkConfig.webView, page.getChildAt(0));

        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
    }
}
