/*
 * Dispatches clicks on the degrade screen by a kind code fixed at construction, casting the stored
 * host back to DegradeGlobalActivity on every click.
 */
package org.devio.as.proj.main.route;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener for {@link DegradeGlobalActivity}: kind 0 opens the degrade action URL,
 * kind 1 goes back.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // Uri.parse rejects a null string, so this branch depends on the activity attaching
            // kind 0 only when its action is non-null.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((DegradeGlobalActivity)host).action));
            ((DegradeGlobalActivity)host).startActivity(intent);
        } else {
            if (kind != 1) {
                throw null;
            }
            ((DegradeGlobalActivity)host).onBackPressed();
        }
    }

    public ClickHandler(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
