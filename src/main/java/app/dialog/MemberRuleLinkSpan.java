/*
 * A tappable text span that opens WebActivity with a fixed "url" extra, drawn in a fixed color.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.devio.as.proj.main.web.WebActivity;

/**
 * 描述 : 点击规则文字事件
 */
public final class MemberRuleLinkSpan extends ClickableSpan {

    private final Context context;

    public MemberRuleLinkSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent();
        // Starts from the stored context, so a non-Activity context may need a new-task flag,
        // which is not added here.
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", "https://rules.example/gzh/#/pages/user/member-rules");
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#FF3E7D"));
    }

}
