package app.dialog;

import android.content.DialogInterface;

import app.core.PrefsHelper;
import q.n.b.a;

/**
 * 描述 : 同意点击回调
 */
public final class AgreeClickListener implements DialogInterface.OnClickListener {

    private final a callback;

    public AgreeClickListener(a callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.a();
        PrefsHelper.INSTANCE.putBoolean("is_agree", true);
    }
}
