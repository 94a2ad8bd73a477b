/*
 * Handles a tap on the recharge button by turning the screen's current state into a recharge
 * order. It reads the typed phone number and stops with a toast if it is empty. Otherwise it
 * builds a RechargeReq from the fragment's callCompany, lowCharge and originPrice fields, the
 * amount shown in tv_money and the stored local phone number. It sends the request to
 * OrderApi.getOrderUp as a Gson JSON string.
 */
package app.goods.category;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import app.core.PrefsHelper;
import app.network.ApiClient;
import app.net.api.OrderApi;
import app.net.call.Callback;
import app.net.call.Response;

import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.RechargeReq;
import org.devio.as.proj.main.model.RechargeResponse;

public final class RechargeClickListener implements View.OnClickListener {
    public final RechargeFragment fragment;

    public RechargeClickListener(RechargeFragment rechargeFragment) {
        this.fragment = rechargeFragment;
    }

    @Override
    public final void onClick(View view) {
        // findCachedView returns null when the fragment has no view, so this needs the view to
        // exist.
        String phoneNumber = ((EditText) this.fragment.findCachedView(R.id.ed_phonenumber)).getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this.fragment.getContext(), "请输入充值的手机号码！", Toast.LENGTH_LONG).show();
            return;
        }

        RechargeReq rechargeReq = new RechargeReq();
        rechargeReq.setCallcompany(this.fragment.callCompany);
        rechargeReq.setLowcharge(this.fragment.lowCharge);
        rechargeReq.setOriginPrice(this.fragment.originPrice);
        // tv_money holds the real amount that showRechargeOption writes; parseFloat throws
        // NumberFormatException when that text is not a number.
        rechargeReq.setDecimalMoney(Float.parseFloat(((TextView) this.fragment.findCachedView(R.id.tv_money)).getText().toString()));
        // String.valueOf turns a null stored value into the text "null".
        rechargeReq.setPhonenumber(String.valueOf(PrefsHelper.INSTANCE.getString("local_phonenumber")));
        rechargeReq.setRecharge_number(phoneNumber);
        Log.d("HXHG", "rechargeReq====" + new Gson().toJson(rechargeReq));
        ApiClient.INSTANCE.createService(OrderApi.class).getOrderUp(new Gson().toJson(rechargeReq)).enqueue(new Callback<RechargeResponse>() {
            @Override
            public void onResponse(Response<RechargeResponse> response) {
                // A successful reply with a body ends here with no screen change; a failed reply
                // or an empty body falls through and clears the fragment's items.
                if (response.isSuccessful() && response.body != null) {
                    return;
                }
                RechargeClickListener.this.fragment.setItems(null);
            }

            @Override
            public void onFailed(Throwable throwable) {
                RechargeClickListener.this.fragment.setItems(null);
            }
        });
    }
}
