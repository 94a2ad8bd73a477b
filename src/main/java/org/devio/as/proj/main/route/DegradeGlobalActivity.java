/*
 * Shows a fallback screen for routes that could not be resolved. ARouter injection fills its
 * fields from intent extras, and then an EmptyView gets an icon plus an optional title,
 * description and help button, and a back button is wired. Views are fetched through an id-to-view
 * cache that is created on first use.
 */
package org.devio.as.proj.main.route;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.devio.as.proj.common.ui.view.EmptyView;
import org.devio.as.proj.common.ui.view.IconFontTextView;
import org.devio.as.proj.main.R;

@Route(path = "/degrade/global/activity")
public final class DegradeGlobalActivity extends AppCompatActivity {
    @Autowired
    public String title;
    @Autowired
    public String desc;
    @Autowired
    public String action;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the null checks below, because it is what sets title, desc and
        // action from the intent.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_degrade);
        ((EmptyView)getCachedView(R.id.empty_view)).setIcon(R.string.if_degrade);
        if (this.title != null) {
            ((EmptyView)getCachedView(R.id.empty_view)).setTitle(title);
        }
        if (this.desc != null) {
            ((EmptyView)getCachedView(R.id.empty_view)).setDesc(desc);
        }
        // The help action is added only when an action URL exists, because its click handler
        // parses that URL.
        if (action != null) {
            ((EmptyView)getCachedView(R.id.empty_view)).setHelpAction(R.string.if_detail, new ClickHandler(0,this));
        }
        ((IconFontTextView)this.getCachedView(R.id.action_back)).setOnClickListener(new ClickHandler(1,this));
    }

    // Looks up a view by id once and caches it for later calls.
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // Ids are autoboxed Integer keys, so a later lookup with the same int finds the cached
        // view.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
