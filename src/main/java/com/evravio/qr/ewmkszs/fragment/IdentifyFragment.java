package com.evravio.qr.ewmkszs.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.activity.extract.CameraNewActivity;
import com.evravio.qr.ewmkszs.activity.pzfy.TranslateCameraActivity;
import com.evravio.qr.ewmkszs.base.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import unnamed.ActivityHelper;
import unnamed.ClickHelper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KotlinMetadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.StatusBarHelper;
import kotlin.Unit;

@KotlinMetadata(d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016J\b\u0010\u0005\u001a\u00020\u0004H\u0016J\b\u0010\u0006\u001a\u00020\u0007H\u0016J\u0010\u0010\b\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\u0007H\u0002¨\u0006\n"}, d2 = {"Lcom/evravio/qr/ewmkszs/fragment/IdentifyFragment;", "Lcom/evravio/qr/ewmkszs/base/BaseFragment;", "()V", "initData", "", "initView", "setLayoutResId", "", "toCamera", "type", "app_huaweisdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class IdentifyFragment extends BaseFragment {
    @NotNull
    public Map<Integer, View> viewCache;

    public IdentifyFragment() {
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
        return R.layout.fragment_identify;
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
        ClickHelper ptszClickHelper = ClickHelper.INSTANCE;
        ImageView ptszView = (ImageView) this.findCachedView(R.id.iv_ptsz);
        Intrinsics.checkNotNullExpressionValue(ptszView, "iv_ptsz");
        ptszClickHelper.bind(ptszView, new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                IdentifyFragment.this.toCamera(2);
            }
        });
        ClickHelper sjfxClickHelper = ClickHelper.INSTANCE;
        ImageView sjfxView = (ImageView) this.findCachedView(R.id.iv_sjfx);
        Intrinsics.checkNotNullExpressionValue(sjfxView, "iv_sjfx");
        sjfxClickHelper.bind(sjfxView, new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                IdentifyFragment.this.toCamera(12);
            }
        });
        ClickHelper yyzzClickHelper = ClickHelper.INSTANCE;
        ImageView yyzzView = (ImageView) this.findCachedView(R.id.iv_yyzz);
        Intrinsics.checkNotNullExpressionValue(yyzzView, "iv_yyzz");
        yyzzClickHelper.bind(yyzzView, new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                IdentifyFragment.this.toCamera(13);
            }
        });
        ClickHelper pzfyClickHelper = ClickHelper.INSTANCE;
        ImageView pzfyView = (ImageView) this.findCachedView(R.id.iv_pzfy);
        Intrinsics.checkNotNullExpressionValue(pzfyView, "iv_pzfy");
        pzfyClickHelper.bind(pzfyView, new ClickHelper.ClickListener() {
            @Override
            public void onClick() {
                FragmentActivity activity = IdentifyFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                ActivityHelper.runAfterCheck(activity, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        IdentifyFragment.this.startActivity(new Intent(IdentifyFragment.this.requireActivity(), TranslateCameraActivity.class));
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
        FrameLayout adLayout = (FrameLayout) this.findCachedView(R.id.fl_sadfs);
        Intrinsics.checkNotNullExpressionValue(adLayout, "fl_sadfs");
        ActivityHelper.adjustBottomPadding(activity, adLayout);
    }

    private void toCamera(int type) {
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ActivityHelper.runAfterCheck(activity, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent toTextCareCamera = new Intent(IdentifyFragment.this.requireContext(), CameraNewActivity.class);
                toTextCareCamera.putExtra("contentType", type);
                IdentifyFragment.this.startActivity(toTextCareCamera);
                return Unit.INSTANCE;
            }
        });
    }
}
