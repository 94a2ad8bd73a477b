package app.home.items;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertController;

import app.net.call.Callback;
import app.net.call.Response;

import org.devio.UpdateVersion;

import q.n.c.d;

/**
 * Handles the version check. It offers an upgrade dialog only when the server's version code is
 * above the installed one.
 */
public final class UpdateVersionCallback implements Callback<UpdateVersion> {
    public final HomeFragment host;

    @Override
    public void onResponse(Response<UpdateVersion> response) {
        if (response == null) {
            d.a("response");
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

            // A missing version name skips the check. The name is not used otherwise.
            if (versionname != null) {

                // The code arrives as text, and Integer.parseInt throws NumberFormatException on
                // non-numeric text such as "1.2". For example, "15" against an installed 14 shows
                // the dialog, while "14" does not.
                Integer valueOf = versioncode != null ? Integer.parseInt(versioncode) : null;
                if (valueOf == null) {
                    d.a();
                    throw null;
                }

                if (valueOf.intValue() > this.host.getVersionCode()) {
                    Context context = this.host.getContext();
                    Dialog create;
                    // Without a context no dialog is built, and create stays null for the throw
                    // below.
                    if (context != null) {
                        n.b.k.k.a builder = new n.b.k.k.a(context);
                        builder.a.f = "发现新版本";
                        DismissClickListener dismissListener = new DismissClickListener();
                        AlertController.b cancelParams = builder.a;
                        cancelParams.l = "取消";
                        cancelParams.n = dismissListener;
                        // Reads response.body at click time and opens its URL with a VIEW intent
                        // through a browser chooser.
                        DialogInterface.OnClickListener upgradeListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");

                                UpdateVersion update = response.body;
                                if (update == null) {
                                    d.a();
                                    throw null;
                                }
                                intent.setData(Uri.parse(update.getUrl().toString()));

                                Context context = UpdateVersionCallback.this.host.getContext();
                                if (context == null) {
                                    d.a();
                                    throw null;
                                }

                                d.a(context, "context!!");
                                // The chooser starts only when some activity resolves the intent.
                                // Otherwise nothing is launched.
                                if (intent.resolveActivity(context.getPackageManager()) != null) {

                                    Context context2 = UpdateVersionCallback.this.host.getContext();
                                    if (context2 == null) {
                                        d.a();
                                        throw null;
                                    }

                                    d.a(context2, "context!!");
                                    d.a(intent.resolveActivity(context2.getPackageManager()), "intent.resolveActivity(context!!.packageManager)");

                                    Context context3 = UpdateVersionCallback.this.host.getContext();
                                    if (context3 == null) {
                                        d.a();
                                        throw null;
                                    }

                                    context3.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                }
                            }
                        };
                        AlertController.b upgradeParams = builder.a;
                        upgradeParams.i = "升级";
                        upgradeParams.k = upgradeListener;
                        create = builder.a();
                    } else {
                        create = null;
                    }
                    if (create == null) {
                        d.a();
                        throw null;
                    }
                    create.show();
                }

            }
        }
    }

    /**
     * Failures are ignored, and no dialog appears.
     */
    @Override
    public void onFailed(Throwable th) {
        if (th == null) {
            d.a("throwable");
            throw null;
        }
    }

    public UpdateVersionCallback(HomeFragment homeFragment) {
        this.host = homeFragment;
    }
}
