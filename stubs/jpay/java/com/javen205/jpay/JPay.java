// Stand-in (stubs/jpay) for JPay (com.javen205.jpay, WeChat Pay), written from the app's calls.
package com.javen205.jpay;

import android.app.Activity;
import android.text.TextUtils;

/**
 * WeChat Pay for an app. There is no WeChat client on this host: a payment answers onPayCancel
 * (unpaid), unless a test has set payResult to true, which makes it answer onPaySuccess. WeChat's
 * notice to the shop is not sent from here (a test acts it out on the shop server stand-in).
 */
public class JPay {
    /** Set by a test: the next payments succeed (true) or are cancelled (false). */
    public static boolean payResult;

    private static JPay jPay;

    private JPay(Activity context) {
    }

    public static JPay getIntance(Activity context) {
        if (jPay == null) {
            jPay = new JPay(context);
        }
        return jPay;
    }

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int errorCode, String message);

        void onPayCancel();
    }

    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign,
                        JPayListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(prepayId)
                || TextUtils.isEmpty(nonceStr) || TextUtils.isEmpty(timeStamp) || TextUtils.isEmpty(sign)) {
            if (listener != null) {
                listener.onPayError(-1, "参数异常");
            }
            return;
        }
        if (listener == null) {
            return;
        }
        if (payResult) {
            listener.onPaySuccess();
        } else {
            listener.onPayCancel();
        }
    }
}
