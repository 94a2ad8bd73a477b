/*
 * Holds the content, style settings and button state for AlertDialog2, plus the views that the
 * dialog's onCreate looks up and writes back into these public fields. Callers fill the text,
 * size, icon, layout and button fields before the dialog is created, because onCreate reads them
 * only once. Button taps go through buttonClickListener, which sends the stored per-button Message
 * and then a dismiss message. ButtonHandler receives both kinds and calls the listener or
 * dismisses the dialog. Sizes left at 0 and indexes left at -1 mean "keep the layout default" or
 * "none".
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.devio.as.proj.main.R;

/** 自定义弹窗控制器，保存弹窗的内容、样式属性与按钮状态*/
public class AlertController2 {
    public boolean forceMargins;
    public float titleTextSize;
    public float messageTextSize;
    /**
     * Chooses the layout in AlertDialog2.onCreate: 0 gives header_center, 2 gives instruction, 3
     * gives custom, and any other value gives the default layout.
     */
    public int layoutMode = 0;
    public CharSequence title;

    public CharSequence message;
    public View contentView;
    public View customView;
    public TextView titleView;
    public ListView listView;
    public ScrollView scrollView;
    public TextView messageView;
    public View titleDivider;
    public ImageView iconView;
    public Drawable icon;
    /**
     * Above 0 it is used as an image resource, exactly 0 hides the icon, and the default -1 leaves
     * the layout's icon unless a Drawable is set.
     */
    public int iconId = -1;
    public CharSequence positiveButtonText;
    public Message positiveButtonMessage;
    public Button positiveButton;
    public CharSequence negativeButtonText;
    public Message negativeButtonMessage;
    public Button negativeButton;
    public Button neutralButton;
    public CharSequence neutralButtonText;
    public Message neutralButtonMessage;
    public ListAdapter adapter;
    /**
     * Position to check and scroll to once the adapter is attached; -1 means nothing is
     * preselected.
     */
    public int checkedItem = -1;
    public float buttonTextSize;

    public int paddingLeft, paddingTop, paddingRight, paddingBottom;
    /**
     * The four padding values are applied to the custom frame only when this is true.
     */
    public boolean viewSpacingSpecified = false;

    public final Window window;
    public final DialogInterface dialog;
    public Handler handler;
    public Context context;
    public int messageGravity;
    public SpannableString messageSpannable;

    /**
     * Message.obtain(Message) sends a copy, so the stored template survives each click and can be
     * sent again; a button with no message only dismisses.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Message m = null;
            if (v == positiveButton && positiveButtonMessage != null) {
                m = Message.obtain(positiveButtonMessage);
            } else if (v == negativeButton && negativeButtonMessage != null) {
                m = Message.obtain(negativeButtonMessage);
            } else if (v == neutralButton && neutralButtonMessage != null) {
                m = Message.obtain(neutralButtonMessage);
            }
            if (m != null) {
                m.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are executed
            handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, dialog).sendToTarget();
        }
    };

    public AlertController2(Context context, DialogInterface di, Window window) {
        this.context = context;
        this.dialog = di;
        this.window = window;
        // The handler holds the dialog weakly, so pending messages do not keep it alive.
        this.handler = new ButtonHandler(di);
    }

    /**
     * Walks the tree depth-first from the last child to the first and returns on the first view
     * that reports itself as a text editor; a plain non-editor leaf gives false.
     */
    public static boolean hasTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        else if (!(view instanceof ViewGroup)) {
            return false;
        }
        else {
            ViewGroup group = (ViewGroup) view;
            int index = group.getChildCount();
            while (index > 0) {
                index--;
                View child = group.getChildAt(index);
                if (hasTextEditor(child)) return true;
            }
            return false;
        }
    }


    /**
     * Adding 0.5 rounds to the nearest pixel, e.g. 25dp at density 2.75 gives 68.75 + 0.5, which
     * truncates to 69.
     */
    public int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    /**
     * With no explicit msg, a listener is wrapped in a handler message whose what is the button
     * constant and whose obj is the listener, which is the shape ButtonHandler expects. If both
     * are null the button stores a null message and only dismisses. Any other button id throws.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {

        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveButtonMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeButtonMessage = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonText = text;
                neutralButtonMessage = msg;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * 设置标题文本
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        // titleView exists only after onCreate has shown a title, so earlier calls just store the
        // text for onCreate to use.
        if(titleView != null) {
            titleView.setText(title);
        }
    }

    public static final class ButtonHandler extends Handler {
        // Button clicks have Message.what as the BUTTON_POSITIVE/NEGATIVE/NEUTRAL constant
        private static final int MSG_DISMISS_DIALOG = 1;
        /**
         * get() may return null once the dialog has been collected, and that null is then passed
         * to the listener.
         */
        public WeakReference<DialogInterface> dialogRef;
        public ButtonHandler(DialogInterface dialog) {
            this.dialogRef = new WeakReference<DialogInterface>(dialog);
        }


        @Override
        public void handleMessage(Message msg) {
            // Android's button constants are negative, so they cannot clash with the dismiss code
            // 1. For a dismiss message, obj holds the dialog itself.
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;
                case MSG_DISMISS_DIALOG:
                    ((DialogInterface) msg.obj).dismiss();
            }
        }
    }


    /**
     * Needs the button's params to be LinearLayout params; it gives the lone button weight 0.8 and
     * reveals both spacer views around it.
     */
    public final void  centerButton(Button centerButton) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) centerButton.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.weight = 0.8f;
        centerButton.setLayoutParams(params);
        View leftSpacer = this.window.findViewById(R.id.left_spacer);
        leftSpacer.setVisibility(View.VISIBLE);
        View rightSpacer = this.window.findViewById(R.id.right_spacer);
        rightSpacer.setVisibility(View.VISIBLE);

    }

}
