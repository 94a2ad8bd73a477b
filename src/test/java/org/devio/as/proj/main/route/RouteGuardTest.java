/*
 * Checks two router paths in one test. BizInterceptor interrupts a route that needs login,
 * starting LoginActivity with a toast. A route that matches no page ends on DegradeGlobalActivity,
 * whose empty view shows a warning sign and whose back action finishes the page.
 */
package org.devio.as.proj.main.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.biz.account.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import support.AppTest;
import support.Started;
import support.Views;

@RunWith(RobolectricTestRunner.class)
public class RouteGuardTest extends AppTest {
    /** ARouter keeps the Application it was started with for the JVM, so both run in one test. */
    @Test
    public void routeNeedingLoginOpensTheChooserAndALostRouteTheDegradePage() {
        BizInterceptor interceptor = new BizInterceptor();
        interceptor.init(RuntimeEnvironment.getApplication());
        Postcard postcard = ARouter.getInstance().build("/order/myorder");
        // With extra 1 the interceptor interrupts with "need login"; every check down to the toast
        // depends on this value.
        postcard.setExtra(1);
        // A one-slot array so the anonymous callback can hand back the exception it receives.
        Throwable[] interrupted = new Throwable[1];

        interceptor.process(postcard, new InterceptorCallback() {
            public void onContinue(Postcard postcard) {
            }

            public void onInterrupt(Throwable exception) {
                interrupted[0] = exception;
            }
        });

        assertEquals("need login", interrupted[0].getMessage());
        // The login screen is started from the Application, so the Application's shadow holds its
        // Intent.
        assertEquals(LoginActivity.class.getName(), Started.intent(RuntimeEnvironment.getApplication()).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Called without a context. The degrade page is then started from the Application, which
        // Started.launch waits for.
        ARouter.getInstance().build("/no/such/page").navigation();

        DegradeGlobalActivity page = Started.launch(RuntimeEnvironment.getApplication(), DegradeGlobalActivity.class);
        assertTrue(Views.texts(page.findViewById(R.id.empty_view)).contains("⚠"));
        page.findViewById(R.id.action_back).performClick();
        assertTrue(page.isFinishing());
    }
}
