/*
 * Shared stateless listener whose click asks Bugly's Beta module to check for an app upgrade.
 */
package org.devio.as.proj.main.me;

import android.view.View;

import com.tencent.bugly.beta.Beta;

public final class UpgradeClickListener implements View.OnClickListener {
  public static final UpgradeClickListener INSTANCE = new UpgradeClickListener();
  @Override
  public final void onClick(View view) {
    Beta.checkUpgrade();
  }
}
