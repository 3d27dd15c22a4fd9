package com.evravio.qr.ewmkszs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppVersion;
import unnamed.StatusBarHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KotlinMetadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KotlinMetadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0016J\b\u0010\b\u001a\u00020\tH\u0016J\b\u0010\n\u001a\u00020\u0004H\u0002J\b\u0010\u000b\u001a\u00020\u0004H\u0002\u00a8\u0006\f", d2 = {"Lcom/evravio/qr/ewmkszs/activity/AboutUsActivity;", "Lcom/evravio/qr/ewmkszs/base/BaseActivity;", "()V", "initData", "", "initView", "savedInstanceState", "Landroid/os/Bundle;", "setLayoutId", "", "setupClickListeners", "setupStatusBar", "app_huaweisdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class AboutUsActivity extends BaseActivity {
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    // Looks a view up by id once and keeps it for later calls
    @Override
    @Nullable
    public View findCachedView(int id) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null && (findViewById = findViewById(id)) != null) {
            map.put(Integer.valueOf(id), findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    public int setLayoutId() {
        return R.layout.ac_about_us;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        setupStatusBar();
        setupClickListeners();
    }

    @Override
    public void initData() {
        ((TextView) findCachedView(R.id.tv_title)).setText("关于我们");
        ((TextView) findCachedView(R.id.tv_version)).setText(Intrinsics.stringPlus("V", AppVersion.getVersionName()));
    }

    private final void setupStatusBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.rl_top);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "rl_top");
        statusBarHelper.applyTopPadding(this, relativeLayout);
        StatusBarHelper.INSTANCE.setLightMode(this, true);
    }

    private final void setupClickListeners() {
        ((ImageView) findCachedView(R.id.iv_back)).setOnClickListener(view -> onBackClick(this, view));
    }

    public static final void onBackClick(AboutUsActivity aboutUsActivity, View view) {
        Intrinsics.checkNotNullParameter(aboutUsActivity, "this$0");
        aboutUsActivity.finish();
    }
}
