/*
 * Decides whether a special-price reply should lead to a bargain dialog. That needs a successful
 * reply whose special time equals today's yyyy-MM-dd date, isTakedown() equal to 1, and a stored
 * no_show_bargain_carlendar value that differs from the special time. Failures are ignored.
 */
package app.home.items;

import app.core.DateFormatUtils;
import app.core.PrefsHelper;
import app.net.call.Callback;
import app.net.call.Response;
import kotlin.text.StringsKt;
import org.devio.as.proj.main.model.SpecialPriceBean;

public final class BargainCallback implements Callback<SpecialPriceBean> {
    public final HomeFragment fragment;
    public BargainCallback(HomeFragment fragment) { this.fragment = fragment; }
    @Override
    public void onResponse(Response<SpecialPriceBean> response) {
        SpecialPriceBean body = response.body;
        if (response.isSuccessful() && body != null) {
            SpecialPriceBean priceBean = response.body;
            String specialTime = priceBean != null ? priceBean.getSpecialTime() : null;
            String today = DateFormatUtils.getCurrentDate("yyyy-MM-dd");
            // Calling equals on today means a null special time simply fails the match.
            if (today.equals(specialTime)) {
                SpecialPriceBean bean = response.body;
                if (bean != null && bean.isTakedown() == 1) {
                    // DateCheckListener stores today's date under this key, so a ticked box
                    // suppresses the dialog for the rest of that day.
                    boolean isToday = StringsKt.equals(PrefsHelper.INSTANCE.getString("no_show_bargain_carlendar"), specialTime, false);
                    if (!isToday) {
                        HomeFragment.showBargainIfNeeded(fragment, response.body);
                    }
                }
            }
        }
    }
    @Override
    public void onFailed(Throwable throwable) {
    }
}
