/*
 * A vertical ScrollView works as a three-row picker. onMeasure fixes its height at three rows,
 * setItems builds one centred TextView row per entry, and onScrollChanged maps the scroll offset
 * to the middle row. The selected index is shared state: scrolling updates it and tells the
 * listener, and a finished touch snaps the scroll back so that this index sits exactly in the
 * middle.
 */
package com.evravio.qr.ewmkszs.translate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evravio.qr.ewmkszs.bean.TranslationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of languages: three rows show at a time and the middle one is the selection. The lists TranslationDialog
 * gives begin and end with a blank entry so that every language can reach the middle; at rest the wheel shows the
 * first three entries and selects index 1. A drag snaps to the nearest row when released.
 */
public final class WheelView extends ScrollView {
    private static final int VISIBLE_ROWS = 3;

    private final LinearLayout rows;
    private final int rowHeight;
    private List<TranslationBean> items = new ArrayList<>();
    private int selectedIndex = 1;
    private int selectedTextColor = Color.BLACK;
    private OnWheelViewListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // This is 44dp in pixels; e.g. at density 3 each row is 132 px and the wheel is 396 px
        // tall.
        rowHeight = (int) (44 * getResources().getDisplayMetrics().density);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setItems(List<TranslationBean> items) {
        this.items = items;
        rows.removeAllViews();
        for (TranslationBean item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.getName());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(16);
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        showSelection();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        showSelection();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The row at the top of the window is round(t / rowHeight), and the middle row is one
        // further. E.g. with rowHeight 132 and t 200, 200 / 132 rounds to 2, giving index 3. The
        // clamp to size - 2 keeps the trailing blank out. With fewer than three items, or none,
        // the index falls below 1 and nothing is selected.
        int index = Math.min(Math.round(t / (float) rowHeight) + 1, items.size() - 2);
        if (index >= 1 && index != selectedIndex) {
            selectedIndex = index;
            showSelection();
            if (listener != null) {
                // This fires for each row crossed during a drag, not only when the wheel comes to
                // rest.
                listener.onSelected(index, items.get(index).getName());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Posting lets this run after ScrollView has finished its own handling of the release.
            // Scrolling to (selectedIndex - 1) rows puts the selected row in the middle, and that
            // exact offset maps back to the same index, so the snap fires no further event.
            post(() -> smoothScrollTo(0, (selectedIndex - 1) * rowHeight));
        }
        return handled;
    }

    /** The wheel moves row by row: a released drag snaps instead of flinging on. */
    @Override
    public void fling(int velocityY) {
    }

    private void showSelection() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == selectedIndex ? selectedTextColor : Color.GRAY);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int index, String item);
    }
}
