/*
 * Handles clicks on the login screen by branching on a fixed kind code. The branches open phone
 * login, route to phone-number registration with an empty bundle, or finish the screen. Every
 * branch that acts casts the target to LoginActivity, so the target must be one.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.route.RouteNavigator;
import app.route.RouteNavigator.RouteTarget;

import org.devio.as.proj.main.biz.account.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    // 0: phone login, 1: open registration, 2: close the screen
    public final int kind;
    public final Object target;

    public LoginClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Bundle bundle = new Bundle();
                // Registration is routed through the shared navigator with request code 0 and flag
                // value 8, both passed as they are.
                RouteNavigator.navigate(RouteNavigator.instance, (LoginActivity) this.target, bundle, RouteTarget.HXHG_PHONENUMBER_REGISTER, 0, 8);
            } else if (kind == 2) {
                ((LoginActivity) this.target).finish();
            } else {
                // Any kind outside 0 to 2 throws a NullPointerException, because it throws null.
                throw null;
            }
        } else {
            LoginActivity.openPhoneLogin((LoginActivity) this.target);
        }
    }
}
