package app.home.goods;

import android.view.View;
import app.core.PrefsHelper;

public final class ServiceClickListener implements View.OnClickListener {
    public final ProductDetailFragment activity;

    public ServiceClickListener(ProductDetailFragment productDetailFragment) {
        this.activity = productDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        String string = PrefsHelper.INSTANCE.getString("single_visitorID10439601");
        if (string != null) {
            o.e.a.b.b builder = o.e.a.b.a.a_2.a.a("YOUR_COMPANY_ID", string);
            String string2 = PrefsHelper.INSTANCE.getString("local_username");
            builder.a.setName(string2);
            String string3 = PrefsHelper.INSTANCE.getString("local_phonenumber");
            builder.a.setPhone(string3);
            builder.a.setCompany("示例商城");
            builder.a();
        }
        o.e.a.b.a.a_2.a.a("YOUR_COMPANY_ID", "1", "", this.activity.getContext(), null, new o.e.a.a.a() {
            @Override
            public void a() {
            }
        });
    }
}
