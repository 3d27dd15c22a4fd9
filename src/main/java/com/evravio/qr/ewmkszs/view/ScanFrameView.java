/*
 * A camera overlay whose geometry is worked out in onMeasure and whose drawing repeats itself.
 * onMeasure turns the measure specs into a size without padding and builds the square frame from
 * it. onDraw dims everything around that frame, outlines it, centres the hint under it and steps
 * the scan line. It then schedules a redraw of the frame area 10 ms later, and that redraw drives
 * the animation. getFrameRect hands the same square to callers that need the scan window.
 */
package com.evravio.qr.ewmkszs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.evravio.qr.ewmkszs.R;

/**
 * Scanner overlay: dims everything outside a square frame, outlines the frame, puts a hint below
 * it and moves a scan line bitmap down the frame.
 */
public class ScanFrameView extends View {

    public static final String TAG = ScanFrameView.class.getSimpleName();

    public final int maskColor = Color.parseColor("#60000000");
    public final int frameColor = Color.parseColor("#0098FF");
    public final int scanLineColor = Color.parseColor("#0098FF");
    public final int textColor = Color.parseColor("#0098FF");
    /**
     * These initializers call dpToPx, which needs getContext(). They run after the View
     * constructor has stored the context, so they cannot be static.
     */
    public final int cornerLength = dpToPx(20);
    public final int strokeWidth = dpToPx(4);
    public final int textOffset = dpToPx(35);

    /**
     * Pixel distance of the scan line below frame.top. It grows by 6 on each draw and goes back to
     * 0 once it passes the frame height minus 10dp.
     */
    public int scanOffset = 0; // 扫描位置
    /**
     * The hint is drawn centred below the frame, with its baseline textOffset under frame.bottom.
     */
    public String text = "将二维码放入框内，即可自动扫描";

    public Paint maskPaint;
    public Paint framePaint;
    public Paint textPaint;
    public Paint scanLinePaint;

    /**
     * This stays null until the first onMeasure and is replaced by each later one.
     */
    public Rect frame; // 视图中，扫描框的位置

    /**
     * These hold the measured size with padding removed; the frame is computed from them.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * This is used as the size when the parent gives no exact width or height. defaultHeight reads
     * it in its initializer, so it must be declared first.
     */
    public int defaultWidth = dpToPx(100);
    public int defaultHeight = defaultWidth;
    public int scanLineHeight = dpToPx(10);

    public ScanFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 蒙板颜色 透明度
        maskPaint.setColor(maskColor);

        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 画框颜色 线宽
        framePaint.setColor(frameColor);
        // The same stroke width sets the half-stroke offsets of the outline path in onDraw.
        framePaint.setStrokeWidth(strokeWidth);
        framePaint.setStyle(Paint.Style.STROKE);

        // 扫描线画笔
        scanLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scanLinePaint.setColor(scanLineColor);

        // 总提示文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(dpToPx(14));
    }

    /**
     * dp 与 px 转换
     */
    private int dpToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10dp at
        // density 1.75 gives 17.5 + 0.5, cast to 18.
        return (int) (dip * density + 0.5f);
    }

    /*
    onMeasure: 根据 MeasureSpec 得到 View 大小，以确定 frame 的宽高及其他位置坐标。
    EXACTLY 时取给定大小，AT_MOST 时取默认值与给定大小中的较小值，其余情况取默认值。
    */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size that super stores is overwritten below by setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeW =  MeasureSpec.getMode(widthMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        if (modeW == MeasureSpec.EXACTLY) {
            // Must be this size
            viewWidth = sizeW;
        } else if (modeW == MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            viewWidth = Math.min(defaultWidth, sizeW);
        } else {
            // Be whatever you want
            viewWidth = defaultWidth;
        }

        int modeH =  MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        if (modeH == MeasureSpec.EXACTLY) {
            // Must be this size
            viewHeight = sizeH;
        } else if (modeH == MeasureSpec.AT_MOST) {
            // Can't be bigger than...
            viewHeight = Math.min(defaultHeight, sizeH);
        } else {
            // Be whatever you want
            viewHeight = defaultHeight;
        }

        // 去掉Padding值
        viewHeight = viewHeight - getPaddingBottom() - getPaddingTop();
        // Padding is removed after the mode choice, so the measured size and all frame coordinates
        // exclude padding.
        viewWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        // 设置View最终大小
        setMeasuredDimension(viewWidth, viewHeight);

        /*
        % 比例而非直接指定数值
        % 扫描框居中
        */
        // 框宽(取高宽较小)
        int frameSize = viewWidth / 6 * 4;
        // 框的四个角坐标，先以width 6等分、height 4等分求出
        int left = viewWidth / 6;
        // Example, 600×800: frameSize 400, left 100, top 200, right 500, bottom 600. left +
        // frameSize is 5/6 of the width, so the frame is centred horizontally.
        int top = viewHeight / 4;
        int right = left + frameSize;
        int bottom = top + frameSize;

        // 高比宽小时，按高度确定框的大小，并将框水平居中
        if (viewHeight < viewWidth){
            // Example, 800×400: top 50, bottom 300, frameSize 250, left 275, right 525. The
            // division comes before the multiply, so bottom is 6 × (height / 8).
            top = viewHeight / 8;
            bottom = viewHeight / 8 * 6;
            frameSize = bottom - top;

            // This centres the height-based square horizontally. Integer division leaves an odd
            // leftover pixel on the right; e.g. a width of 801 with frameSize 250 gives left 275
            // and 276 px to the right.
            left = (viewWidth - frameSize) / 2;
            right = left + frameSize;
        }
        // onDraw and getFrameRect both read this one Rect. No padding offset is added to these
        // coordinates.
        frame = new Rect(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until onMeasure has built the frame, nothing is drawn and no redraw is scheduled.
        if (frame == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 画布绘制方向从左到右，从到上到下。
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        // The side and bottom strips start one pixel past frame.right and frame.bottom, so those
        // edge pixels of the frame stay undimmed.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);

        // 画文字
        float textWidth = textPaint.measureText(text);
        // The x centres the measured text on the full width. The y is a baseline, so the glyphs
        // sit just above frame.bottom + textOffset.
        canvas.drawText(text, (width - textWidth) / 2, frame.bottom + textOffset, textPaint);

        // path画矩形画框有问题 偏移半个stroke
        Path path = new Path();
        // 顺时针画法
        path.moveTo(frame.left - strokeWidth/2, frame.top); // 起点
        // Each lineTo traces one side clockwise. The stroke is centred on the path, so half of it
        // lies outside the frame.
        path.lineTo(frame.right, frame.top);
        path.lineTo(frame.right, frame.bottom);
        path.lineTo(frame.left, frame.bottom);
        path.lineTo(frame.left, frame.bottom);
        path.lineTo(frame.left, frame.top + strokeWidth/2);
        // The open path starts half a stroke left of the top-left corner and ends half a stroke
        // below it, so both ends overlap and fill that corner.
        canvas.drawPath(path, framePaint);

        // 画扫描条
        if (scanOffset > frame.bottom - frame.top - dpToPx(10)) {
            // E.g. for a 400 px tall frame at density 2, the limit is 400 - 20 = 380. The offset
            // climbs 6, 12, and so on up to 384, and the draw after that takes this branch, resets
            // it to 0 and draws no line.
            scanOffset = 0;
        } else {
            // The step is per draw, not per unit of time, so the speed follows how often the
            // delayed redraw actually runs.
            scanOffset += 6;
            // The band is 10dp tall, spans the frame's width and moves down by scanOffset.
            Rect scanFrame = new Rect();
            scanFrame.left = frame.left;
            scanFrame.top = frame.top + scanOffset;
            scanFrame.right = frame.right;
            scanFrame.bottom = frame.top + dpToPx(10) + scanOffset;

            // The drawable is fetched from resources on every draw.
            Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.mipmap.scanline)).getBitmap();
            // A null source rectangle draws the whole bitmap, scaled to fill scanFrame.
            canvas.drawBitmap(bitmap, null, scanFrame, scanLinePaint);
        }

        // 只在框选局部刷新
        postInvalidateDelayed(10, frame.left, frame.top, frame.right, frame.bottom);
    }


    /**
     * No redraw is requested here, and the periodic redraw covers only the frame, while the text
     * sits below it.
     */
    public void setText(String text){
        this.text = text;
    }

    /**
     * The scan window in this view's pixels, known once the view has been measured.
     */
    public RectF getFrameRect() {
        // Each call makes a fresh RectF, so changing it leaves frame untouched.
        return new RectF(frame);
    }
}
