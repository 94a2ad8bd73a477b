/*
 * Reacts to chat connection events for MainActivity. On connect, it adopts the server's visitor id
 * only if the activity has none, saves it in PrefsHelper under a fixed key, and binds it through
 * ChatClient when bindVisitorOnLogin is set. A connection failure shows a toast.
 */
package app.login.callback;

import android.widget.Toast;

import org.devio.as.proj.main.MainActivity;

import app.chat.ChatClient;
import app.core.PrefsHelper;
import app.visitor.listener.ResultListener;
import callback.listener.ConnectListener;

public class VisitorLoginCallback implements ConnectListener {
    public final MainActivity activity;

    public VisitorLoginCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConnect(String visitorId) {
        // The first id is kept. For example, after connecting with a and then with b, the activity
        // still holds a.
        if (activity.visitorId == null) {
            activity.visitorId = visitorId;
            PrefsHelper.INSTANCE.putString("single_visitorID" + "10439601", activity.visitorId);
        }
        if (!(activity.visitorId == null || activity.visitorId.isEmpty())) {
            PrefsHelper.INSTANCE.putString("single_visitorID" + "10439601", activity.visitorId);
            if (activity.bindVisitorOnLogin) {
                // Bind results are ignored; both callbacks are empty.
                ChatClient.bindVisitor(activity.visitorId, new ResultListener() {
                    @Override
                    public void onSuccess(String boundId) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
            }
        }
    }

    @Override
    public void onConnectStart() {
        PrefsHelper.INSTANCE.getString("single_visitorID" + "10439601");
    }

    @Override
    public void onConnectFailure(String message) {
        Toast.makeText(activity, "登录服务失败- " + message, Toast.LENGTH_SHORT).show();
    }


}
