/*
 * Ticking the bargain dialog's checkbox stores today's yyyy-MM-dd date under
 * no_show_bargain_carlendar, which BargainCallback compares later. Unticking stores nothing and
 * leaves any earlier date in place.
 */
package app.home.items;

import android.widget.CompoundButton;

import app.core.DateFormatUtils;
import app.core.PrefsHelper;

public final class DateCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PrefsHelper.INSTANCE.putString("no_show_bargain_carlendar",
                    DateFormatUtils.getCurrentDate("yyyy-MM-dd"));
        }
    }
}
