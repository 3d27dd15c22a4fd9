package com.evravio.qr.ewmkszs.activity.extract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.base.BaseActivity;
import com.evravio.qr.ewmkszs.bean.ResultsResponse;
import com.evravio.qr.ewmkszs.bean.WordsResponse;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutUtils;
import unnamed.KotlinMetadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KotlinMetadata(d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0004\u0018\0 \u00192\u00020\u0001:\u0001\u0019B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0005\u001a\u00020\u00062\n\u0010\u0007\u001a\u00060\bj\u0002`\t2\u0006\u0010\n\u001a\u00020\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\u000bH\u0002J\b\u0010\r\u001a\u00020\u000bH\u0002J\b\u0010\u000e\u001a\u00020\u0006H\u0002J\b\u0010\u000f\u001a\u00020\u0006H\u0016J\u0012\u0010\u0010\u001a\u00020\u00062\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u0006H\u0002J\b\u0010\u0014\u001a\u00020\u0006H\u0002J\b\u0010\u0015\u001a\u00020\u0016H\u0016J\b\u0010\u0017\u001a\u00020\u0006H\u0002J\b\u0010\u0018\u001a\u00020\u0006H\u0002R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001a", d2 = {"Lcom/evravio/qr/ewmkszs/activity/extract/CheckResultActivity;", "Lcom/evravio/qr/ewmkszs/base/BaseActivity;", "()V", "businessLicenseResult", "Lcom/evravio/qr/ewmkszs/bean/ResultsResponse;", "addResultIfNotEmpty", "", "builder", "Ljava/lang/StringBuilder;", "Lkotlin/text/StringBuilder;", "label", "", "value", "buildResultsString", "displayResults", "initData", "initView", "savedInstanceState", "Landroid/os/Bundle;", "loadBusinessLicenseData", "saveResult", "setLayoutId", "", "setupClickListeners", "setupTopBar", "Companion", "app_huaweisdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class CheckResultActivity extends BaseActivity {
    public static final int RESULT_CLOSED = 778;
    public static final int RESULT_SAVED = 779;
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @Nullable
    public ResultsResponse businessLicenseResult;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    // Looks a view up by id once and keeps it for later calls
    @Override
    @Nullable
    public View findCachedView(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null && (findViewById = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_photo_result;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        setupTopBar();
        setupClickListeners();
        loadBusinessLicenseData();
        displayResults();
    }

    private final void setupClickListeners() {
        findCachedView(R.id.iv_back).setOnClickListener(view -> onBackClick(this, view));
        findCachedView(R.id.tv_right).setOnClickListener(view -> onSaveClick(this, view));
    }

    public static final void onBackClick(CheckResultActivity checkResultActivity, View view) {
        Intrinsics.checkNotNullParameter(checkResultActivity, "this$0");
        checkResultActivity.setResult(RESULT_CLOSED);
        checkResultActivity.finish();
    }

    public static final void onSaveClick(CheckResultActivity checkResultActivity, View view) {
        Intrinsics.checkNotNullParameter(checkResultActivity, "this$0");
        LayoutUtils.showConfirmDialog(checkResultActivity, new SaveConfirmAction(checkResultActivity));
    }

    // Gives the confirm callback access to the private saveResult()
    public static final void onSaveConfirmed(CheckResultActivity checkResultActivity) {
        checkResultActivity.saveResult();
    }

    private final void saveResult() {
        ToastUtil.show("保存成功");
        setResult(RESULT_SAVED);
        finish();
    }

    private final void loadBusinessLicenseData() {
        Intent intent = getIntent();
        Object obj = null;
        Serializable serializableExtra = intent == null ? null : intent.getSerializableExtra("businessLicenseResult");
        if (serializableExtra instanceof ResultsResponse) {
            obj = serializableExtra;
        }
        this.businessLicenseResult = (ResultsResponse) obj;
    }

    private final void displayResults() {
        ((TextView) findCachedView(R.id.tv_photo_result_message)).setText(buildResultsString());
    }

    private final String buildResultsString() {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        String str8;
        String str9;
        String str10;
        String str11;
        String str12;
        WordsResponse wordsResponse;
        StringBuilder sb = new StringBuilder();
        ResultsResponse resultsResponse = this.businessLicenseResult;
        if (resultsResponse == null || (wordsResponse = resultsResponse.get社会信用代码()) == null) {
            str = null;
        } else {
            str = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "社会信用代码", str);
        ResultsResponse resultsResponse2 = this.businessLicenseResult;
        if (resultsResponse2 == null || (wordsResponse = resultsResponse2.get组成形式()) == null) {
            str2 = null;
        } else {
            str2 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "组成形式", str2);
        ResultsResponse resultsResponse3 = this.businessLicenseResult;
        if (resultsResponse3 == null || (wordsResponse = resultsResponse3.get经营范围()) == null) {
            str3 = null;
        } else {
            str3 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "经营范围", str3);
        ResultsResponse resultsResponse4 = this.businessLicenseResult;
        if (resultsResponse4 == null || (wordsResponse = resultsResponse4.get成立日期()) == null) {
            str4 = null;
        } else {
            str4 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "成立日期", str4);
        ResultsResponse resultsResponse5 = this.businessLicenseResult;
        if (resultsResponse5 == null || (wordsResponse = resultsResponse5.get法人()) == null) {
            str5 = null;
        } else {
            str5 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "法人", str5);
        ResultsResponse resultsResponse6 = this.businessLicenseResult;
        if (resultsResponse6 == null || (wordsResponse = resultsResponse6.get注册资本()) == null) {
            str6 = null;
        } else {
            str6 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "注册资本", str6);
        ResultsResponse resultsResponse7 = this.businessLicenseResult;
        if (resultsResponse7 == null || (wordsResponse = resultsResponse7.get证件编号()) == null) {
            str7 = null;
        } else {
            str7 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "证件编号", str7);
        ResultsResponse resultsResponse8 = this.businessLicenseResult;
        if (resultsResponse8 == null || (wordsResponse = resultsResponse8.get地址()) == null) {
            str8 = null;
        } else {
            str8 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "地址", str8);
        ResultsResponse resultsResponse9 = this.businessLicenseResult;
        if (resultsResponse9 == null || (wordsResponse = resultsResponse9.get单位名称()) == null) {
            str9 = null;
        } else {
            str9 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "单位名称", str9);
        ResultsResponse resultsResponse10 = this.businessLicenseResult;
        if (resultsResponse10 == null || (wordsResponse = resultsResponse10.get有效期()) == null) {
            str10 = null;
        } else {
            str10 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "有效期", str10);
        ResultsResponse resultsResponse11 = this.businessLicenseResult;
        if (resultsResponse11 == null || (wordsResponse = resultsResponse11.get核准日期()) == null) {
            str11 = null;
        } else {
            str11 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "核准日期", str11);
        ResultsResponse resultsResponse12 = this.businessLicenseResult;
        if (resultsResponse12 == null || (wordsResponse = resultsResponse12.get类型()) == null) {
            str12 = null;
        } else {
            str12 = wordsResponse.getWords();
        }
        addResultIfNotEmpty(sb, "类型", str12);
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "resultBuilder.toString()");
        return sb2;
    }

    private final void addResultIfNotEmpty(StringBuilder sb, String str, String str2) {
        if (!TextUtils.isEmpty(str2)) {
            sb.append(str + "：" + str2 + "\n");
        }
    }

    private final void setupTopBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        View findCachedView = findCachedView(R.id.ll_result_top_title);
        Intrinsics.checkNotNullExpressionValue(findCachedView, "ll_result_top_title");
        statusBarHelper.applyTopPadding(this, findCachedView);
        StatusBarHelper.INSTANCE.setLightMode(this, true);
        ((TextView) findCachedView(R.id.tv_title)).setText("营业执照核验结果");
        ((TextView) findCachedView(R.id.tv_right)).setText("保存");
    }
}
