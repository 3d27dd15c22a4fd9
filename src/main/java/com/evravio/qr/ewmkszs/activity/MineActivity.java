/*
 * Settings screen. It pads its top bar below the status bar and switches the status bar to light
 * mode. It wires the back arrow and three entries: About us opens AboutUsActivity, and the two
 * agreement entries open BrowserHelper with a key, a page title and 0.
 */
package com.evravio.qr.ewmkszs.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.base.BaseActivity;

import unnamed.ActivityNavigator;
import unnamed.BrowserHelper;
import unnamed.ClickHelper;
import unnamed.StatusBarHelper;

/**
 * Settings: About us, the privacy agreement and the user agreement.
 */
public final class MineActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.INSTANCE.applyTopPadding(this, findViewById(R.id.rl_top));
        StatusBarHelper.INSTANCE.setLightMode(this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        // The entries go through ClickHelper.bind rather than a plain listener, unlike the back
        // arrow; each lambda captures this activity as the context.
        ClickHelper.INSTANCE.bind(findViewById(R.id.tv_about_us), () -> ActivityNavigator.start(this, AboutUsActivity.class));
        // The first string is the agreement key and the second the title shown; both agreements
        // pass 0 as the last argument.
        ClickHelper.INSTANCE.bind(findViewById(R.id.tv_privacy_agreement),
                () -> BrowserHelper.INSTANCE.open(this, "privacy_agreement", "隐私协议", 0));
        ClickHelper.INSTANCE.bind(findViewById(R.id.tv_user_agreement),
                () -> BrowserHelper.INSTANCE.open(this, "user_agreement", "用户协议", 0));
    }

    @Override
    public void initData() {
    }
}
