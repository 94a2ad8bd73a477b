/*
 * Base activity that shows short toasts for non-empty messages and removes itself from
 * ActivityStack's shared list when destroyed.
 */
package app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ActivityStack;

public class BaseActivity extends AppCompatActivity implements MessageHost {
    public void showToast(String msg) {
        // TextUtils.isEmpty is true for both null and "", so neither produces a blank toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // a closed screen leaves the login flow's list (ActivityStack.push)
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }
}
