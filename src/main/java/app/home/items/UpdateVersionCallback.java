/*
 * Compares the server's latest version with HomeFragment's installed version code and offers an
 * upgrade. When the response succeeds with a version name and the parsed version code is greater,
 * an AlertDialog with cancel and upgrade buttons is shown. Upgrade opens the response URL through
 * a browser chooser. Failures and up-to-date versions show nothing.
 */
package app.home.items;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.net.call.Callback;
import app.net.call.Response;

import org.devio.as.proj.main.model.UpdateVersion;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateVersionCallback implements Callback<UpdateVersion> {
    public final HomeFragment host;

    @Override
    public void onResponse(Response<UpdateVersion> response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }

        UpdateVersion body = response.body;

        if (response.isSuccessful() && body != null) {

            String versioncode = null;
            if (response.body != null) {
                versioncode = response.body.getVersioncode();
            }

            String versionname = null;
            if (response.body != null) {
                versionname = response.body.getVersionname();
            }

            if (versionname != null) {

                // versioncode must be a decimal integer string. A non-numeric value makes parseInt
                // throw NumberFormatException, and a null one reaches the NullPointerException
                // below.
                Integer latestCode = versioncode != null ? Integer.parseInt(versioncode) : null;
                if (latestCode == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                // Only a strictly greater code prompts: a server code of "12" against an installed
                // 11 shows the dialog, while 11 against 11 returns quietly.
                if (latestCode.intValue() > this.host.getVersionCode()) {
                    Context context = this.host.getContext();
                    Dialog dialog;
                    // Without a context no dialog is built, and dialog stays null, so none is shown.
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("发现新版本");
                        // Cancel only closes the dialog.
                        DismissClickListener dismissListener = new DismissClickListener();
                        builder.setNegativeButton("取消", dismissListener);
                        // Runs when upgrade is pressed, so it reads response.body and the host's
                        // context at click time, not when the dialog is built.
                        DialogInterface.OnClickListener upgradeListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");

                                UpdateVersion update = response.body;
                                if (update == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                // A null URL from getUrl() throws NullPointerException here.
                                intent.setData(Uri.parse(update.getUrl().toString()));

                                Context context = UpdateVersionCallback.this.host.getContext();
                                if (context == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }

                                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                                // The chooser is started only when some installed activity can
                                // handle the VIEW intent; otherwise nothing is launched.
                                if (intent.resolveActivity(context.getPackageManager()) != null) {

                                    Context resolveContext = UpdateVersionCallback.this.host.getContext();
                                    if (resolveContext == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }

                                    Intrinsics.checkExpressionValueIsNotNull(resolveContext, "context!!");
                                    Intrinsics.checkExpressionValueIsNotNull(intent.resolveActivity(resolveContext.getPackageManager()), "intent.resolveActivity(context!!.packageManager)");

                                    // getContext() is read and null-checked again for each use. If
                                    // the host has no context at that point, a
                                    // NullPointerException is thrown.
                                    Context startContext = UpdateVersionCallback.this.host.getContext();
                                    if (startContext == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }

                                    startContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                }
                            }
                        };
                        builder.setPositiveButton("升级", upgradeListener);
                        dialog = builder.create();
                    } else {
                        dialog = null;
                    }
                    if (dialog == null) {
                        return;
                    }
                    dialog.show();
                }

            }
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        if (throwable == null) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            throw null;
        }
    }

    public UpdateVersionCallback(HomeFragment homeFragment) {
        this.host = homeFragment;
    }
}
