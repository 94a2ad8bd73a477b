package app.home.goods;

import android.widget.Toast;
import app.core.PrefsHelper;

public final class VisitorCallback implements o.e.a.a.c {
    public final ProductDetailFragment activity;

    @Override
    public void a(String str) {
        if (str == null) {
            q.n.c.d.a("visitorId");
            throw null;
        } else if (!(str.length() == 0)) {
            PrefsHelper.INSTANCE.putString("single_visitorID10439601", str);
            if (this.activity.isLoaded) {
                o.e.a.b.a.a_2.a.a(str, this.activity);
            }
        }
    }

    @Override
    public void a() {
        String string = PrefsHelper.INSTANCE.getString("single_visitorID10439601");
        Boolean valueOf = string != null ? Boolean.valueOf(string.length() == 0) : null;
        if (valueOf == null) {
            q.n.c.d.a();
            throw null;
        } else if (!valueOf.booleanValue()) {
            o.e.a.b.a.a_2.a.a(string, this.activity);
        } else {
            this.activity.isLoaded = true;
        }
    }

    @Override
    public void b(String str) {
        if (str != null) {
            Toast.makeText(this.activity.getContext(), "登录服务失败- " + str, 0).show();
        } else {
            q.n.c.d.a("s");
            throw null;
        }
    }

    public VisitorCallback(ProductDetailFragment productDetailFragment) {
        this.activity = productDetailFragment;
    }
}
