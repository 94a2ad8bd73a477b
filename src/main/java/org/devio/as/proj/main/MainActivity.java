package org.devio.as.proj.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;

import app.chat.ChatClient;
import app.core.PrefsHelper;
import app.dialog.AgreeClickListener;
import app.dialog.AlertController2;
import app.dialog.AlertDialog2;
import app.dialog.MemberRuleLinkSpan;
import app.dialog.MemberRuleSpan;
import app.login.callback.VisitorLoginCallback;
import app.main.tabs.MainTabs;
import app.ui.base.BaseActivity;
import kotlin.Unit;

/**
 * The launcher: the main screen with the bottom tabs 首页, 分类 and 我的.
 */
public class MainActivity extends BaseActivity implements MainTabs.Host {
    public MainTabs mainTabs;
    /**
     * The chat visitor id; bindVisitorOnLogin asks to bind it to the chat page once it arrives.
     */
    public String visitorId;
    public boolean bindVisitorOnLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainTabs = new MainTabs(this, this, savedInstanceState);
        // Logs the chat visitor in with the stored id (a new visitor without one).
        ChatClient.login(PrefsHelper.INSTANCE.getString("single_visitorID10439601"), new VisitorLoginCallback(this));
        if (!PrefsHelper.INSTANCE.getBoolean("is_agree")) {
            showAgreement();
        }
    }

    /**
     * Until the user agrees, each launch asks for consent to the user agreement and member rules.
     */
    private void showAgreement() {
        AlertDialog2 dialog = new AlertDialog2(this, 0);
        AlertController2 controller = dialog.controller;
        controller.title = getString(R.string.agreement_title);
        String text = getString(R.string.agreement_message);
        String agreement = getString(R.string.agreement_user);
        String rules = getString(R.string.agreement_rules);
        SpannableString message = new SpannableString(text);
        message.setSpan(new MemberRuleSpan(this), text.indexOf(agreement), text.indexOf(agreement) + agreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new MemberRuleLinkSpan(this), text.indexOf(rules), text.indexOf(rules) + rules.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        controller.messageSpannable = message;
        controller.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.agreement_agree),
                new AgreeClickListener(() -> Unit.INSTANCE), null);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SAVED_CURRENT_ID", mainTabs.selectedIndex);
    }
}
