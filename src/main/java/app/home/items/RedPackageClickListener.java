/*
 * Handles the red-package button on HomeFragment. With no stored phone number the user is routed
 * to login. Otherwise the host's loading dialog is shown and a request claims the package for the
 * stored number. The response callback closes the host's promo dialog and the loading dialog. When
 * the package is granted, or the response code is 10002, it also sets the "local_red_package"
 * preference and shows a toast. The host needs loadingView set before a click, and promoDialog set
 * before a response arrives.
 */
package app.home.items;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import app.core.PrefsHelper;
import app.net.api.HomeApi;
import app.net.call.Callback;
import app.net.call.Response;
import app.network.ApiClient;
import app.route.RouteNavigator;
import app.ui.dialog.LoadingDialog;

import org.devio.as.proj.main.model.RedPackage;

import kotlin.jvm.internal.Intrinsics;

// Opens the login page when no phone number is stored, otherwise claims the red package for it.
public final class RedPackageClickListener implements View.OnClickListener {
    public final HomeFragment host;

    @Override
    public final void onClick(View view) {
        // TextUtils.isEmpty treats a null stored number and an empty one alike.
        if (TextUtils.isEmpty(PrefsHelper.INSTANCE.getString("local_phonenumber"))) {
            Context context = this.host.getContext();
            RouteNavigator.RouteTarget target = RouteNavigator.RouteTarget.HXHG_LOGIN;
            if (target == null) {
                Intrinsics.checkNotNullParameter(target, "destination");
                throw null;
            }
            Postcard postcard = ARouter.getInstance().build(target.path).with(null);
            // From an Activity, the login page is opened with request code 1 so that Activity can
            // receive a result. Any other context, including null, goes to navigation(context)
            // without a request code.
            if (!(context instanceof Activity)) {
                postcard.navigation(context);
                return;
            } else {
                postcard.navigation((Activity) context, 1);
                return;
            }
        }

        LoadingDialog loadingDialog = this.host.loadingView;
        // A null loadingView throws NullPointerException here, before any request is made.
        if (loadingDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        loadingDialog.show();

        String phone = PrefsHelper.INSTANCE.getString("local_phonenumber");
        if (phone != null) {
            ApiClient.instance.createService(HomeApi.class).getRedPackage(phone).enqueue(new Callback<RedPackage>() {
                @Override
                public void onResponse(Response<RedPackage> response) {
                    if (response == null) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        throw null;
                    }

                    // The promo dialog is dismissed on every response, successful or not, before
                    // the body is read. If it was never set, checking it throws
                    // UninitializedPropertyAccessException.
                    Dialog promoDialog = RedPackageClickListener.this.host.promoDialog;
                    if (promoDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog_al");
                        throw null;
                    }
                    promoDialog.dismiss();

                    LoadingDialog loadingDialog = RedPackageClickListener.this.host.loadingView;
                    if (loadingDialog == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    loadingDialog.dismiss();

                    RedPackage body = response.body;

                    if (response.isSuccessful() && body != null) {
                        // Only a newpackage value of 2 counts as granted; any other value closes
                        // the dialogs without a message.
                        if (body.getNewpackage() == 2) {
                            PrefsHelper.INSTANCE.putBoolean("local_red_package", true);

                            Toast.makeText(RedPackageClickListener.this.host.getActivity(), "红包已经发放，个人中心查看余额度！", Toast.LENGTH_LONG).show();

                        }
                    }
                    // This code is checked apart from isSuccessful and the body, so a 10002
                    // response also sets the flag and shows the same toast.
                    if (response.code == 10002) {
                        PrefsHelper.INSTANCE.putBoolean("local_red_package", true);
                        Toast.makeText(RedPackageClickListener.this.host.getActivity(), "红包已经发放，个人中心查看余额度！", Toast.LENGTH_LONG).show();

                    }
                }


                @Override
                public void onFailed(Throwable throwable) {
                    if (throwable == null) {
                        Intrinsics.checkNotNullParameter(throwable, "throwable");
                        throw null;
                    }
                    LoadingDialog loadingDialog = RedPackageClickListener.this.host.loadingView;
                    if (loadingDialog == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    loadingDialog.dismiss();
                }
            });
        }
    }

    public RedPackageClickListener(HomeFragment homeFragment) {
        this.host = homeFragment;
    }
}
