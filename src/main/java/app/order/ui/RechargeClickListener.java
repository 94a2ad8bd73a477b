/*
 * Handles the submit click of a RechargeFragment: it may validate inputs, then either asks for
 * confirmation or submits at once. A product titled exactly "代充电费" needs ed_1 and ed_2 filled;
 * each empty field shows its own toast and ends the click. A title starting with "招商" or "瑞幸"
 * opens a notice dialog whose confirm button shows the fragment's loading dialog and calls
 * submitOrder. Any other product, or none loaded yet, does the same at once. The loading dialog is
 * built lazily on the fragment and reused on later clicks.
 */
package app.order.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.core.PrefsHelper;
import app.core.ToastHelper;
import app.ui.dialog.LoadingDialog;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.WqyOrderItemLibraryBean;
import kotlin.text.StringsKt;

public final class RechargeClickListener implements View.OnClickListener {
    public final RechargeFragment fragment;

    public RechargeClickListener(RechargeFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view)
    {
        // Stays false when no product bean has loaded yet, so validation is skipped.
        boolean mustValidate = false;
        WqyOrderItemLibraryBean libraryBean = fragment.libraryItem;
        if (libraryBean != null) {
           String title = libraryBean.getProtitle();
            if (title != null) {
                // Only an exact title match turns validation on; a title that merely contains this
                // text does not.
                boolean isChargeItem = title.equals("代充电费");
                if (isChargeItem) {
                    mustValidate = true;
                } else {
                    mustValidate = false;
                }
            } else {
                mustValidate = false;
            }
        }
        if(mustValidate)
        {
            // Fields are checked in order, so only the first empty one is reported;
            // TextUtils.isEmpty checks length, so spaces count as filled.
            if(TextUtils.isEmpty(((EditText)fragment.requireView().findViewById(R.id.ed_1)).getText().toString()))
            {
                Toast.makeText(fragment.getContext(),"户号必须填写！",Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.isEmpty(((EditText)fragment.requireView().findViewById(R.id.ed_2)).getText().toString()))
            {
                Toast.makeText(fragment.getContext(),"城市供电公司必须填写！",Toast.LENGTH_SHORT).show();
                return;
            }
       }
        WqyOrderItemLibraryBean firstItem = fragment.libraryItem;
        String firstTitle = firstItem != null ? firstItem.getProtitle() : null;
        // The title needs at least two characters here, since substring(0, 2) is called on it
        // directly.
        String firstPrefix = firstTitle != null ? firstTitle.substring(0, 2) : null;
        // StringsKt.equals with false compares case-sensitively and accepts a null prefix, and the
        // firstItem check keeps a missing bean out of this branch.
        if(firstItem!=null && StringsKt.equals(firstPrefix, "招商", false))
        {
            Context context = fragment.getContext();
            // Without a context no dialog can be built, so the click ends without submitting.
            if(context!=null) {
                AlertDialog.Builder builder=new AlertDialog.Builder(context);
                builder.setTitle("购买须知");
                String dialogMessage = "商品优惠券为招商动态码，购买成功后需联系客服获取二维码！";
                builder.setMessage(dialogMessage);
                // In this branch, submission happens only from this button; 取消 just dismisses.
                builder.setPositiveButton(
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                // Created once and kept on the fragment, so later confirms reuse
                                // the same instance and its content view.
                                LoadingDialog existing = fragment.loadingDialog;
                                if (existing == null) {
                                    fragment.loadingDialog = new LoadingDialog(fragment.getContext());
                                    LoadingDialog created = fragment.loadingDialog;
                                    if (created != null) {
                                        created.contentView = ToastHelper.inflate(fragment.getContext(), R.layout.loadingmain);
                                    }
                                }

                                LoadingDialog current = fragment.loadingDialog;

                                if (current != null) {
                                    // cancelable is cleared on every use, not just when the dialog
                                    // is first created.
                                    current.cancelable = false;
                                }

                                LoadingDialog shown = fragment.loadingDialog;

                                if (shown != null) {
                                    shown.show();
                                }

                                // Called after show, so the loading view is already requested when
                                // submission begins.
                                fragment.submitOrder();
                            }
                        });
                builder.setNegativeButton("取消", new CancelDismissListener());
                Dialog dialog = builder.create();
                dialog.show();
            } else {
                return;
            }

        } else {
            WqyOrderItemLibraryBean secondItem = fragment.libraryItem;
            String secondTitle = secondItem != null ? secondItem.getProtitle() : null;
            String secondPrefix = secondTitle != null ? secondTitle.substring(0, 2) : null;
            // With no bean loaded, this check fails too and the click falls through to direct
            // submission.
            if(secondItem!=null && StringsKt.equals(secondPrefix, "瑞幸", false)) {
                EditText note = fragment.requireView().findViewById(R.id.ed_remark);
                String noteStr  = note.getText().toString();
                Context context = fragment.getContext();
                // With no context, this branch ends with neither a dialog nor a submission.
                if (context != null) {
                    AlertDialog.Builder builder=new AlertDialog.Builder(context);
                    builder.setTitle("购买须知");
                    // The message ends with the phone number saved under local_phonenumber, read
                    // when the dialog is built.
                    String dialogMessage = new StringBuilder("瑞幸咖啡为充值类饮品，需要填写充值账户(一般为瑞幸官方app登录号码)不填写，默认充值到乐淘商城登录号码") .append( PrefsHelper.INSTANCE.getString("local_phonenumber")).append( "账户中。").toString();
                    builder.setMessage(dialogMessage);
                    builder.setPositiveButton(
                            "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialogInterface, int which) {
                                    // Same lazy create, cancelable reset and show sequence as the
                                    // 招商 dialog, followed by submission.
                                    LoadingDialog existing = fragment.loadingDialog;
                                    if (existing == null) {
                                        fragment.loadingDialog = new LoadingDialog(fragment.getContext());
                                        LoadingDialog created = fragment.loadingDialog;
                                        if (created != null) {
                                            created.contentView = ToastHelper
                                                    .inflate(fragment.getContext(), R.layout.loadingmain);
                                        }
                                    }
                                    LoadingDialog current = fragment.loadingDialog;
                                    if (current != null) {
                                        current.cancelable = false;
                                    }
                                    LoadingDialog shown = fragment.loadingDialog;
                                    if (shown != null) {
                                        shown.show();
                                    }
                                    fragment.submitOrder();
                                }
                            });
                    builder.setNegativeButton("取消", new ConfirmDismissListener());
                    Dialog dialog = builder.create();
                    dialog.show();
               }

            } else {
                // Any other product, or no bean at all, submits immediately after the same
                // loading-dialog setup.
                LoadingDialog existing = fragment.loadingDialog;
                    if (existing == null) {
                         fragment.loadingDialog = new LoadingDialog(fragment.getContext());
                        LoadingDialog created = fragment.loadingDialog;

                        if (created != null) {
                            created.contentView = ToastHelper
                                    .inflate(fragment.getContext(), R.layout.loadingmain);
                        }
                    }

                     LoadingDialog current = fragment.loadingDialog;

                    if (current != null) {
                        current.cancelable=false;
                    }

                         LoadingDialog shown = fragment.loadingDialog;

                    if (shown != null) {
                        shown.show();
                    }

                         fragment.submitOrder();
                }
        }
    }

}
