/*
 * Abstract base activity that builds the shared screen chrome before handing control to subclass
 * hooks. It registers itself with ActivityStack on create and leaves it on destroy. Between those,
 * it applies the configured status-bar colour and picks one of two layouts from
 * SdkConfig.titleTheme. It then sets up either the theme's action bar or the layout's own toolbar,
 * with a tinted navigation icon and a custom title view. Subclasses supply the layouts, title and
 * icon, and the hooks run in a fixed order: initView right after the layout is set, then
 * initPresenter, initData and initListener once the toolbar exists.
 */
package app.base;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.weblibrary.Activity.KFChatActivity;

import androidx.appcompat.app.AppCompatActivity;
import sdk.activity.ActivityStack;
import sdk.config.SdkConfig;

public abstract class BaseActivity extends AppCompatActivity {
   public TextView mTvTitle;

    public abstract String getTitleText();
    public abstract int getLayoutRes();
    public abstract int getAltLayoutRes();
    public abstract int getNavIconRes();
    public abstract void initPresenter();
    public abstract void initData();
    public abstract void initListener();
    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        Window window = getWindow();
        // statusBarColor is used as the status-bar colour, and 0 keeps the theme's colour.
        // setStatusBarColor only shows with translucency cleared and bar backgrounds drawn.
        if (SdkConfig.statusBarColor!=0){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(SdkConfig.statusBarColor);
        }
        // Theme ordinal 1 uses the alternate layout and, on API 23 and later, dark status-bar
        // icons.
        if (SdkConfig.titleTheme.ordinal()==1) {
            setContentView(getAltLayoutRes());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int mUIFlag = window.getDecorView().getSystemUiVisibility(); // get current flag
                // Only an exact LAYOUT_FULLSCREEN value is kept and combined with
                // LIGHT_STATUS_BAR. Any other value, for example 0, is replaced by
                // LIGHT_STATUS_BAR alone.
                window.getDecorView().setSystemUiVisibility(mUIFlag==View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN?View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR:View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }else{
            setContentView(getLayoutRes());
        }
        // initView runs after setContentView, so the subclass can find its views, and before the
        // toolbar setup below.
        initView();
        // The id is resolved by name at run time, so both layouts must contain a view with id
        // "toolbar".
        Toolbar toolbar = findViewById(getResources().getIdentifier("toolbar", "id", getPackageName()));
        if (SdkConfig.toolbarColor!=0) toolbar.setBackgroundColor(SdkConfig.toolbarColor);
        // A nav icon resource of 0 falls back to SdkConfig.defaultNavIconRes as the drawable id.
        Drawable drawIcon=getNavIconRes()!=0 ? getResources().getDrawable(getNavIconRes()):getResources().getDrawable(SdkConfig.defaultNavIconRes);
        // When the theme already supplies an action bar, that bar is configured and the layout
        // toolbar is hidden.
        if (getSupportActionBar()!=null) {
            getSupportActionBar().setTitle(getTitleText());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getSupportActionBar().setHomeAsUpIndicator(drawIcon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getSupportActionBar().setElevation(SdkConfig.toolbarElevation);
            toolbar.setVisibility(View.GONE);
        } else if(this instanceof KFChatActivity && !SdkConfig.showChatToolbar){
            toolbar.setVisibility(View.GONE);
        } else {
            // The icon is tinted black for any non-zero theme ordinal and white for ordinal 0.
            if (SdkConfig.titleTheme.ordinal()!=0)drawIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            else drawIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            // The toolbar's own title is blanked because the text goes into the toolbar_title view
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) toolbar.setTitle("");
            toolbar.setNavigationIcon(drawIcon);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)toolbar.setElevation(SdkConfig.toolbarElevation);
            mTvTitle = toolbar.findViewById(getResources().getIdentifier("toolbar_title", "id", getPackageName()));
            mTvTitle.setText(getTitleText());
            // After this call getSupportActionBar() is non-null, which setToolbarTitle requires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)setSupportActionBar(toolbar);
        }
        initPresenter();
        initData();
        initListener();
    }

    public void setToolbarTitle(String title){
        // A title set while getSupportActionBar() is null is ignored, even if mTvTitle exists.
        if (title!=null && getSupportActionBar()!=null){
            // The custom title view takes priority over the action bar's own title.
            if (mTvTitle!=null) mTvTitle.setText(title);
            else getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onDestroy() {
        // Removal from the stack happens before the framework teardown in super.onDestroy().
        ActivityStack.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
