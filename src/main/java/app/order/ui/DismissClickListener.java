/*
 * Dialog button listener that only closes the dialog it belongs to; a null dialog interface is
 * ignored.
 */
package app.order.ui;

import android.content.DialogInterface;

/**
 * 取消按钮点击的操作
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
