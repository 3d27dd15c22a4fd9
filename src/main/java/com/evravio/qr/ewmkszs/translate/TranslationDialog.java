/*
 * Lets the user pick a source and a target language on two wheels and reports the result when the
 * dialog closes. viewCreated runs initView, which fills fromItems and toItems from one built list,
 * hands them to the wheels and wires the click handlers. Wheel callbacks only store the row index
 * in fromIndex or toIndex. The confirm handler reads those indices back into the same lists, so
 * the lists and indices must stay in step. Views are found through viewCache, which onDestroyView
 * empties.
 */
package com.evravio.qr.ewmkszs.translate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.bean.TranslationBean;
import com.evravio.qr.ewmkszs.dialog.CommonFragmentDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog with two wheels for source and target language. Confirm reports the chosen codes and
 * names to the listener.
 */
public final class TranslationDialog extends CommonFragmentDialog {

    /**
     * Maps a view id to the view found for it; it holds views of the current view hierarchy only.
     */
    @NonNull
    public Map<Integer, View> viewCache;

    // 先查缓存，未命中时从根视图查找，找到后放入缓存
    @Override
    @Nullable
    public View findCachedView(int id) {
        // A miss is not cached, so an id missing from the layout, or asked for before getView()
        // has a root, is looked up again on the next call and returns null.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }

        return view;
    }


    /**
     * Each row matches one row of the source wheel by position, so fromIndex indexes straight into
     * it; toItems works the same way for the target wheel.
     */
    @NonNull
    public List<TranslationBean> fromItems;

    @NonNull
    public List<TranslationBean> toItems;

    /**
     * Row 1 is the first named entry, because row 0 of both lists carries an empty name and code.
     */
    public int fromIndex;

    public int toIndex;

    /**
     * Null when the no-argument constructor was used; read it only through getParentActivity.
     */
    @Nullable
    public final FragmentActivity parentActivity;
    @Nullable
    public ContentSelectListener listener;
    @Override
    public int getLayoutId() {
        return R.layout.dialog_translation;
    }
    /**
     * Returns 22 entries: an empty entry at each end, "auto" at position 1 and twenty language
     * codes between. The name comes first and the code second in each TranslationBean.
     */
    private final List<TranslationBean> buildLanguageList() {
        ArrayList languageList = new ArrayList();
        languageList.add(new TranslationBean("", ""));
        languageList.add(new TranslationBean("自动检测", "auto"));
        languageList.add(new TranslationBean("英语", "en"));
        languageList.add(new TranslationBean("中文", "zh"));
        languageList.add(new TranslationBean("日语", "jp"));
        languageList.add(new TranslationBean("韩语", "kor"));
        languageList.add(new TranslationBean("葡萄牙语", "pt"));
        languageList.add(new TranslationBean("法语", "fra"));
        languageList.add(new TranslationBean("德语", "de"));
        languageList.add(new TranslationBean("意大利语", "it"));
        languageList.add(new TranslationBean("西班牙", "spa"));
        languageList.add(new TranslationBean("俄语", "ru"));
        languageList.add(new TranslationBean("荷兰语", "nl"));
        languageList.add(new TranslationBean("马来语", "may"));
        languageList.add(new TranslationBean("瑞典语", "swe"));
        languageList.add(new TranslationBean("印尼语", "id"));
        languageList.add(new TranslationBean("波兰语", "pl"));
        languageList.add(new TranslationBean("罗马尼亚语", "rom"));
        languageList.add(new TranslationBean("土耳其语", "tr"));
        languageList.add(new TranslationBean("希腊语", "el"));
        languageList.add(new TranslationBean("匈牙利语", "hu"));
        languageList.add(new TranslationBean("", ""));
        return languageList;
    }

    private final void initView() {
        // Lists given earlier through setFromItems or setToItems are replaced here, and the indices
        // go back to the rows the new wheels start on.
        this.fromItems = new ArrayList();
        this.toItems = new ArrayList();
        this.fromIndex = 1;
        this.toIndex = 1;
        // Both lists copy references from this one list, so the source list keeps 22 rows and the
        // target list, after dropping "auto", keeps 21.
        List languages = this.buildLanguageList();
        WheelView fromWheel = (WheelView)this.findCachedView(R.id.ry_form);
        fromWheel.setSelectedTextColor(getParentActivity().getResources().getColor(R.color.colorAccent));
        this.getFromItems().addAll(languages);
        fromWheel.setItems(this.getFromItems());
        WheelView toWheel = (WheelView)this.findCachedView(R.id.ry_to);
        toWheel.setSelectedTextColor(getParentActivity().getResources().getColor(R.color.colorAccent));
        this.getToItems().addAll(languages);
        // 目标语言不提供“自动检测”
        this.getToItems().remove(1);
        toWheel.setItems(this.getToItems());
        ((WheelView)this.findCachedView(R.id.ry_form)).setOnWheelViewListener((index, item)-> onFromWheelSelected(this, index, item));

        ((WheelView)this.findCachedView(R.id.ry_to)).setOnWheelViewListener((index, item)-> onToWheelSelected(this, index, item));

        ((TextView)this.findCachedView(R.id.tv_cancle)).setOnClickListener((it)-> onCancelClick(this, it));

        ((ImageView)this.findCachedView(R.id.iv_down)).setOnClickListener((it)-> onDownClick(this, it));

        ((TextView)this.findCachedView(R.id.tv_confirm)).setOnClickListener((it)-> onConfirmClick(this, it));
    }

    /**
     * Keeps only the index; the item text passed by the wheel is not used.
     */
    public static final void onFromWheelSelected(TranslationDialog dialog, int index, String item) {
        dialog.fromIndex = index;
    }

    public static final void onToWheelSelected(TranslationDialog dialog, int index, String item) {
        dialog.toIndex = index;
    }

    /**
     * Closes without calling the listener, as onDownClick also does.
     */
    public static final void onCancelClick(TranslationDialog dialog, View it) {
        dialog.dismiss();
    }

    public static final void onDownClick(TranslationDialog dialog, View it) {
        dialog.dismiss();
    }

    /**
     * With the starting indices of 1, this reports "auto" as the source code and "en" as the
     * target code, because "auto" is missing from the target list. A wheel left on row 0 or on the
     * last row reports empty strings.
     */
    public static final void onConfirmClick(TranslationDialog dialog, View it) {
        ContentSelectListener listener = dialog.listener;
        if (listener != null) {
            if (dialog.getFromItems().size() > 0 && dialog.getToItems().size() > 0) {
                // Only empty lists are checked, so each index must already lie within its list or
                // get() throws. Codes come first, then names, source before target.
                listener.onContentSelected(
                        dialog.getFromItems().get(dialog.getFromIndex()).getCode(),
                        dialog.getToItems().get(dialog.getToIndex()).getCode(),
                        dialog.getFromItems().get(dialog.getFromIndex()).getName(),
                        dialog.getToItems().get(dialog.getToIndex()).getName()
                );
            }
        }

        // Runs whether or not a listener was set, so confirming with no listener only closes the
        // dialog.
        dialog.dismiss();
    }

    @Override
    public void viewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after the view exists, since every findCachedView call in initView goes through
        // getView().
        this.initView();
    }
    @NonNull
    public final List<TranslationBean> getFromItems() {
        return this.fromItems;
    }
    public final int getFromIndex() {
        return this.fromIndex;
    }
    @Nullable
    public final ContentSelectListener getListener() {
        return this.listener;
    }
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call this
     * only while the dialog is shown.
     */
    @NonNull
    public final FragmentActivity getParentActivity() {
        // A dialog the system re-created has no activity given: it belongs to its host.
        return this.parentActivity != null ? this.parentActivity : this.requireActivity();
    }
    @NonNull
    public final List<TranslationBean> getToItems() {
        return this.toItems;
    }
    public final int getToIndex() {
        return this.toIndex;
    }

    /**
     * Takes effect only if the dialog view is not yet created, because initView replaces this
     * list; the wheels are not refreshed by this call.
     */
    public final void setFromItems(@NonNull List<TranslationBean> fromItems) {

        this.fromItems = fromItems;
    }
    public final void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }
    public final void setListener(@Nullable ContentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setListener; either one replaces any listener set before.
     */
    public final void setOnContentSelectListener(@Nullable ContentSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
    public final void setToItems(@NonNull List<TranslationBean> toItems) {
        this.toItems = toItems;
    }

    public final void setToIndex(int toIndex) {
        this.toIndex = toIndex;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here stops a re-created view hierarchy from getting views of the
        // destroyed one.
        this.clearViewCache();
    }


    /** For the system, which re-creates the dialog after a rotation or a restored process. */
    public TranslationDialog() {
        this(null);
    }

    /**
     * mContext may be null; colors are then read from the host activity. The lists start empty
     * until initView fills them.
     */
    public TranslationDialog(@Nullable FragmentActivity mContext) {

        super();
        this.parentActivity = mContext;
        this.fromItems = new ArrayList<>();
        this.toItems = new ArrayList<>();
        this.fromIndex = 1;
        this.toIndex = 1;
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Called once per confirm, with the codes before the names and the source before the target.
     */
    public interface ContentSelectListener {
        void onContentSelected(@NonNull String fromCode, @NonNull String toCode, @NonNull String fromName, @NonNull String toName);
    }
}
