/*
 * Fills a RechargeFragment's balance field from the user-data reply, and lets the balance checkbox
 * be clicked only when the amount is above zero. A null body or a failed call changes nothing.
 */
package app.order.ui;

import android.widget.CheckBox;
import android.widget.EditText;

import app.net.call.Callback;
import app.net.call.Response;
import org.devio.as.proj.main.R;
import org.devio.as.proj.main.model.UserData;

public final class UserDataCallback implements Callback<UserData> {

    public final RechargeFragment fragment;

    @Override
    public void onResponse( Response<UserData> response)
    {
        // A reply after the fragment is gone has no field to fill.
        if(this.fragment.isAlive())
        {
            Object body = response.body;
            if(body != null)
            {
                this.fragment.userData = (UserData) body;
                UserData userData = this.fragment.userData;
                // The withdrawable amount must be numeric text, since it is parsed as a float
                // below; for example, "12.5" enables the checkbox.
                this.fragment.balance = String.valueOf(userData != null ? userData.getCanWithDraw() : null);
                ((EditText) this.fragment.requireView().findViewById(R.id.ed_yuer)).setText(this.fragment.balance);
                // A balance of 0 or below also unchecks the box, so it cannot stay selected when
                // there is nothing to spend.
                if (Float.parseFloat(this.fragment.balance) > 0) {
                    ((CheckBox) this.fragment.requireView().findViewById(R.id.check_money)).setClickable(true);
                } else {
                    ((CheckBox) this.fragment.requireView().findViewById(R.id.check_money)).setClickable(false);
                    ((CheckBox) this.fragment.requireView().findViewById(R.id.check_money)).setChecked(false);
                }
            }
        }
    }

    @Override
    public void onFailed( Throwable throwable)   {
    }

    public UserDataCallback( RechargeFragment fragment)
    {
        this.fragment = fragment;
    }

}
