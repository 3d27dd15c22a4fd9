package com.evravio.qr.ewmkszs.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.activity.MineActivity;
import com.evravio.qr.ewmkszs.activity.QRCodeMakeActivity;
import com.evravio.qr.ewmkszs.activity.scan.ScanActivity;
import com.evravio.qr.ewmkszs.base.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityHelper;
import unnamed.ActivityNavigator;
import unnamed.BrowserHelper;
import unnamed.ClickHelper;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KotlinMetadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.StatusBarHelper;
import kotlin.Unit;

@KotlinMetadata(d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0000\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\b\u0010\u0005\u001a\u00020\u0004H\u0016J\b\u0010\u0006\u001a\u00020\u0007H\u0016¨\u0006\b"}, d2 = {"Lcom/evravio/qr/ewmkszs/fragment/HomeFragment;", "Lcom/evravio/qr/ewmkszs/base/BaseFragment;", "()V", "initData", "", "initView", "setLayoutResId", "", "app_huaweisdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class HomeFragment extends BaseFragment {
    @NotNull
    public Map<Integer, View> viewCache;

    public HomeFragment() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    @Nullable
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public int setLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void initView() {
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        RelativeLayout topLayout = (RelativeLayout) this.findCachedView(R.id.rl_top);
        Intrinsics.checkNotNullExpressionValue(topLayout, "rl_top");
        statusBarHelper.applyTopPadding(activity, topLayout);
        ((TextView) this.findCachedView(R.id.ll_wf_beian)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ClickHelper beianClickHelper = ClickHelper.INSTANCE;
        TextView beianView = (TextView) this.findCachedView(R.id.ll_wf_beian);
        Intrinsics.checkNotNullExpressionValue(beianView, "ll_wf_beian");
        beianClickHelper.bind(beianView, new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                BrowserHelper.INSTANCE.open(HomeFragment.this.requireContext(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案", 1);
            }
        });
        ClickHelper settingClickHelper = ClickHelper.INSTANCE;
        ImageView settingView = (ImageView) this.findCachedView(R.id.iv_home_setting);
        Intrinsics.checkNotNullExpressionValue(settingView, "iv_home_setting");
        settingClickHelper.bind(settingView, new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                Fragment fragment = HomeFragment.this;
                Pair<String, ?>[] extras = new Pair[0];
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                ActivityNavigator.start(activity, MineActivity.class, extras);
            }
        });
        ClickHelper scanClickHelper = ClickHelper.INSTANCE;
        RelativeLayout scanLayout = (RelativeLayout) this.findCachedView(R.id.iv_scan_txm);
        Intrinsics.checkNotNullExpressionValue(scanLayout, "iv_scan_txm");
        scanClickHelper.bind(scanLayout, new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                FragmentActivity activity = HomeFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                ActivityHelper.runAfterCheck(activity, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        FragmentActivity activity = HomeFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        ActivityHelper.requestPermissions(activity, ActivityHelper.cameraPermissions(), 1, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                Fragment fragment = HomeFragment.this;
                                Pair<String, ?>[] extras = new Pair[0];
                                FragmentActivity activity = fragment.requireActivity();
                                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                                ActivityNavigator.start(activity, ScanActivity.class, extras);
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        ClickHelper makeClickHelper = ClickHelper.INSTANCE;
        RelativeLayout makeLayout = (RelativeLayout) this.findCachedView(R.id.iv_make);
        Intrinsics.checkNotNullExpressionValue(makeLayout, "iv_make");
        makeClickHelper.bind(makeLayout, new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                FragmentActivity activity = HomeFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                ActivityHelper.runAfterCheck(activity, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        Fragment fragment = HomeFragment.this;
                        Pair<String, ?>[] extras = new Pair[0];
                        FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                        ActivityNavigator.start(activity, QRCodeMakeActivity.class, extras);
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        FrameLayout homeLayout = (FrameLayout) this.findCachedView(R.id.fl_home);
        Intrinsics.checkNotNullExpressionValue(homeLayout, "fl_home");
        ActivityHelper.adjustBottomPadding(activity, homeLayout);
    }
}
