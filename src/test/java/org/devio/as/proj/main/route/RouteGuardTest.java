package org.devio.as.proj.main.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;
import support.Shop;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class RouteGuardTest extends AppTest {
    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        Shop.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** ARouter keeps the Application it was started with for the JVM, so both run in one test. */
    @Test
    public void routeNeedingLoginOpensTheChooserAndALostRouteTheDegradePage() {
        BizInterceptor interceptor = new BizInterceptor();
        interceptor.init(RuntimeEnvironment.getApplication());
        Postcard postcard = ARouter.getInstance().build("/order/myorder");
        postcard.setExtra(1);
        Throwable[] interrupted = new Throwable[1];

        interceptor.process(postcard, new InterceptorCallback() {
            public void onContinue(Postcard postcard) {
            }

            public void onInterrupt(Throwable exception) {
                interrupted[0] = exception;
            }
        });

        assertEquals("need login", interrupted[0].getMessage());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        ARouter.getInstance().build("/no/such/page").navigation();

        Intent intent = nextStarted();
        assertEquals(DegradeGlobalActivity.class.getName(), intent.getComponent().getClassName());
        DegradeGlobalActivity page = Robolectric.buildActivity(DegradeGlobalActivity.class, intent).setup().get();
        assertTrue(Views.texts(page.findViewById(R.id.empty_view)).contains("⚠"));
        page.findViewById(R.id.action_back).performClick();
        assertTrue(page.isFinishing());
    }
}
