/*
 * When the user taps agree, the supplied callback runs first, then "is_agree" is stored as true
 * through PrefsHelper; if the callback throws, the flag is never stored.
 */
package app.dialog;

import android.content.DialogInterface;

import app.core.PrefsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 描述 : 同意点击回调
 */
public final class AgreeClickListener implements DialogInterface.OnClickListener {

    private final Function0<Unit> callback;

    public AgreeClickListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.invoke();
        PrefsHelper.INSTANCE.putBoolean("is_agree", true);
    }
}
