/*
 * Lets the user pick images from the device's MediaStore, copies the chosen ones into app image
 * files, and returns their new paths to the calling activity. initView first reads the intent's
 * mode and limit, then binds the adapter to the photos list, then fills that list with existing
 * jpg, png, jpeg or bmp files. Taps on an item's choose icon update selectedCount, which both the
 * limit check and the copy step compare against. The next-step button copies the chosen files into
 * paths, then sets result 701 with a Photo holding those paths and finishes.
 */
package com.evravio.qr.ewmkszs.activity.extract;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.adapter.LaserXChoosePictureAdapter;
import com.evravio.qr.ewmkszs.baidu.LaserProgressDialog;
import com.evravio.qr.ewmkszs.base.BaseActivity;
import com.evravio.qr.ewmkszs.bean.PhotoAlbumBean;
import com.evravio.qr.ewmkszs.dao.Photo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityHelper;
import unnamed.ClickHelper;
import kotlin.io.CloseableKt;
import unnamed.FileUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;
import unnamed.StatusBarHelper;
import kotlin.text.StringsKt;
import unnamed.DateUtil;
import unnamed.ToastUtil;
import kotlin.Unit;

/**
 * 相册选择页面
 * 支持单选、多选模式
 */
public class PhotoAlbumActivity extends BaseActivity {

    
    /**
     * Every image kept from the MediaStore scan, in cursor order; adapter positions index into
     * this list, and each bean's choose flag marks it as picked.
     */
    public final List<PhotoAlbumBean> photos = new ArrayList<>();

    
    /**
     * Created on the first copy run and reused after that; onDestroy dismisses it and drops the
     * reference.
     */
    public LaserProgressDialog progressDialog;

    
    /**
     * Built on the first getAdapter call, so it is created with an existing activity.
     */
    public final Lazy adapterDelegate = LazyKt.lazy(() -> new LaserXChoosePictureAdapter(this));

    
    /**
     * Absolute paths of the copies made in the current run; its size is compared with
     * selectedCount to decide when to return.
     */
    public final List<String> paths = new ArrayList<>();

    
    public int contentType;

    
    /**
     * Set to 1 in single-select mode, and moved up or down by one per tap in multi-select mode.
     */
    public int selectedCount;

    
    public int isagin;

    
    public int numberTip;

    
    /**
     * Multi-select limit; replaced by the intent count when isagin is non-zero.
     */
    public int maxSelectCount = 20;

    
    /**
     * Set for the length of a copy run so a second tap on next step does nothing; cleared only
     * when no file could be copied.
     */
    public boolean isProcessing;

    /**
     * Sent as the result code, not as a request code.
     */
    public final int RESULT_PHOTOS = 701;


    public final Set<String> SUPPORTED_IMAGE_TYPES = SetsKt.setOf("jpg", "png", "jpeg", "bmp");

    
    /**
     * Views by id, filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    
    @Override
    public void initView(Bundle savedInstanceState) {

        // loadIntentData runs before any tap can be handled, because contentType and
        // maxSelectCount drive the selection rules.
        setupTopBar();
        loadIntentData();
        setupRecyclerView();
        setupClickListeners();
        loadSystemPhotos();
        ActivityHelper.adjustBottomPadding(this, findCachedView(R.id.fl_container));

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_photo_album;
    }

    // 设置顶部栏 标题 状态栏
    private void setupTopBar() {
        ((TextView) findCachedView(R.id.tv_title)).setText("选择图片");
        
        findCachedView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        StatusBarHelper.INSTANCE.applyTopPadding(this, findCachedView(R.id.ly_top_title));
    }

    // 加载意图数据
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            contentType = intent.getIntExtra("contentType", 0);
            numberTip = intent.getIntExtra("isSelectorqNumber", 0);
            isagin = intent.getIntExtra("isagin", 0);
            // For example, isagin 1 with a count of 5 caps multi-select at 5; if the count extra
            // is absent it reads as 0, and every tap on an unselected photo in multi-select mode
            // then hits the limit.
            if (isagin != 0) {
                maxSelectCount = numberTip;
            }
        }
    }

    // 设置RecyclerView
    private void setupRecyclerView() {
        ((RecyclerView) findCachedView(R.id.rv_photo_album)).setAdapter(getAdapter());
        getAdapter().setList(photos);
        setupAdapterClickListener();
    }

    // 设置适配器点击监听器
    private void setupAdapterClickListener() {
        // Only taps on the choose-state icon change the selection; other child clicks are ignored.
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_choose_state) {
                handlePhotoSelection(position);
            }
        });
    }

    // 设置点击监听器
    private void setupClickListeners() {
        
        ClickHelper.INSTANCE.bind(findCachedView(R.id.tv_next_step), new ClickHelper.ClickListener() {
            @Override
            public final void onClick() {
                // The lambda returns Unit because runAfterCheck takes a Kotlin function type.
                ActivityHelper.runAfterCheck(PhotoAlbumActivity.this, () -> {
                    handleNextStep();
                    return Unit.INSTANCE;
                });
            }
        });
    }

    // 加载系统图片
    private void loadSystemPhotos() {
        // Clearing first keeps a repeated load from duplicating entries.
        photos.clear();
        Cursor cursor = queryMediaStore();
        if (cursor != null) {
            try {
                processCursor(cursor);
            } finally {
                // A null cause means the cursor is simply closed, whether or not processCursor
                // threw.
                CloseableKt.closeFinally(cursor, null);
            }
        }
        getAdapter().setList(photos);
    }

    // 查询媒体库
    private Cursor queryMediaStore() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        // A null projection asks for all columns; a null cursor makes the scan skip and leaves the
        // list empty.
        return contentResolver.query(uri, null, null, null, null);
    }


    // 处理游标
    private void processCursor(Cursor cursor) {
        if (cursor.getCount() <= 0) {
            return;
        }
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if the _data column is absent, and nothing here catches
            // it.
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            // A row is kept only if its extension is supported and the file still exists on disk.
            if (isValidImageFile(path) && new File(path).exists()) {
                PhotoAlbumBean photoAlbumBean = new PhotoAlbumBean();
                photoAlbumBean.setPath(path);
                photos.add(photoAlbumBean);
            }
        }
    }

    // 判断是否是有效的图片文件
    private boolean isValidImageFile(String path) {
        // The extension is the lowercased text after the last dot, so "IMG_1.JPG" gives "jpg" and
        // passes; a path with no dot gets the fallback value and is rejected.
        String ext = StringsKt.substringAfterLast(path, ".", "").toLowerCase(Locale.ROOT);
        return SUPPORTED_IMAGE_TYPES.contains(ext);
    }

    // 适配器
    private LaserXChoosePictureAdapter getAdapter() {
        // The cast is needed because the Lazy field is raw.
        return (LaserXChoosePictureAdapter) adapterDelegate.getValue();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the page is destroyed.
        LaserProgressDialog laserProgressDialog = progressDialog;
        if (laserProgressDialog != null) {
            laserProgressDialog.dismiss();
        }
        progressDialog = null;
    }

    // 处理下一步
    private void handleNextStep() {
        // With nothing picked, a toast asks for an image; while a run is going, the tap is
        // ignored.
        if (selectedCount > 0) {
            if (!isProcessing) {
                processSelectedPhotos();
            }
        } else {
            ToastUtil.show("请选择图片");
        }
    }

    // 处理图片选择
    private void handlePhotoSelection(int position) {
        // Single-select replaces the selection with this photo and sets the count to 1, without a
        // limit check.
        if (isSingleSelectMode()) {
            getAdapter().selectSingle(position);
            selectedCount = 1;
        } else if (isMaxSelected(position)) {
            ToastUtil.show("最多支持选择" + maxSelectCount + "张");
        } else {
            getAdapter().toggleSelect(position);
            updateSelectedCount(position);
        }
        updateSelectionDisplay();
    }

    // 是否已达到最大选择数量
    private boolean isMaxSelected(int position) {
        // True only when the limit is reached and the tapped photo is not yet picked, so a picked
        // photo can still be unselected at the limit; with a limit of 20 and 20 picked, an
        // unpicked tap is refused, while a picked tap drops the count to 19.
        return selectedCount == maxSelectCount && !photos.get(position).isChoose() && contentType != 4;
    }

    // 是否是单选模式
    private boolean isSingleSelectMode() {
        // Types 3 through 8 are single-select; all others allow several picks.
        return SetsKt.setOf(3, 4, 5, 6, 7, 8).contains(contentType);
    }

    // 更新已选择图片数量
    private void updateSelectedCount(int position) {
        // Reads the flag after toggleSelect, so the count is right only if the adapter flips the
        // choose flag on this same bean from photos.
        if (photos.get(position).isChoose()) {
            selectedCount++;
        } else {
            selectedCount--;
        }
    }

    // 更新选择显示
    private void updateSelectionDisplay() {
        ((TextView) findCachedView(R.id.tv_selector_number)).setText("已选择图片" + selectedCount + '张');
    }

    // 获取内容类型字符串
    private String getContentTypeString() {
        int i = contentType;
        // Label for the returned Photo: types 2, 12 and 13 each have their own label, and every
        // other type gets the default one.
        return i != 2 ?
                i != 12 ?
                        i != 13 ? "图片处理" : "营业执照核验" :
                        "试卷分析" :
                "拍图识字";
    }

    // 开始复制
    private void processSelectedPhotos() {
        // The flag is set before copying starts, so repeat taps are ignored.
        isProcessing = true;
        showProgressDialog();
        copySelectedPhotos();
    }

    // 显示进度对话框
    @SuppressLint("SuspiciousIndentation")
    private void showProgressDialog() {
        // Clearing here means a retry after a failed run starts from an empty list.
        paths.clear();
        if (progressDialog == null) {
            progressDialog = new LaserProgressDialog(this);
        }
        LaserProgressDialog laserProgressDialog = progressDialog;
        if (laserProgressDialog != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            laserProgressDialog.showDialog(supportFragmentManager);
        }
        // Shows 0 of selectedCount before any file is copied.
        updateProgress(0);
    }

    // 复制选中的图片
    private void copySelectedPhotos() {
        // Counts successful copies only; it numbers the target names and drives the progress.
        int copiedCount = 0;
        for (PhotoAlbumBean photo : photos) {
            if (photo.isChoose()) {
                CharSequence path = photo.getPath();
                if (path != null && path.length() != 0 && new File(photo.getPath()).exists()) {
                    // The target name is the current millisecond time and the copy's number with
                    // ".jpg", whatever the source extension.
                    File targetFile = FileUtil.createImageFile(this, System.currentTimeMillis() + "_" + copiedCount + ".jpg");
                    int result = copyFile(photo.getPath(), targetFile.getAbsolutePath());
                    if (result != 0) {
                        // A failed copy is not counted, so the in-loop check can no longer match
                        // selectedCount.
                        continue;
                    }
                    List<String> list = paths;
                    String absolutePath = targetFile.getAbsolutePath();
                    list.add(absolutePath);
                    copiedCount++;
                    updateProgress(copiedCount);
                    // Navigation happens once every selected photo is copied. The dialog is
                    // dismissed before the page finishes.
                    if (paths.size() == selectedCount) {
                        LaserProgressDialog laserProgressDialog = progressDialog;
                        if (laserProgressDialog != null) {
                            laserProgressDialog.dismiss();
                        }
                        navigateToPreview();
                    }
                }
            }
        }
        // A selected photo that is gone or fails to copy is left out: the copied ones go on, and
        // with none copied the page stays open for another try.
        if (paths.size() != selectedCount) {
            // For example, 3 picked and 2 copied: the dialog closes and the 2 paths are returned.
            // When every file copied, this block is skipped because the loop already returned the
            // result.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (paths.isEmpty()) {
                isProcessing = false;
                ToastUtil.show("图片复制失败");
            } else {
                navigateToPreview();
            }
        }
    }

    // 复制文件
    private int copyFile(
            
            
            String fromPath, String toPath
    ) {
        try {
            FileInputStream inputStream = new FileInputStream(fromPath);
            try {
                FileOutputStream outputStream = new FileOutputStream(toPath);
                try {
                    // Copies in 1024-byte chunks until read signals the end of the stream.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int length = inputStream.read(buffer);
                        if (length <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, length);
                    }
                    // Returns 0 on success; any exception while opening, reading or writing
                    // returns -1, and a partly written target can remain.
                    return 0;
                } finally {
                    // The streams close in reverse order of opening, even when a step throws.
                    CloseableKt.closeFinally(outputStream, null);
                }
            } finally {
                CloseableKt.closeFinally(inputStream, null);
            }
        } catch (Exception e) {
            return -1;
        }
    }

    // 返回选择结果并关闭页面
    protected void navigateToPreview() {
        String typeString = getContentTypeString();
        long timestamp = System.currentTimeMillis();
        // Built from the copied paths, the type label, a title made of the label plus the
        // formatted time, an empty string, 0 and the same timestamp.
        Photo photo = new Photo(
                paths,
                typeString,
                typeString + DateUtil.format(timestamp),
                "",
                0,
                timestamp
        );
        Intent resultIntent = new Intent();
        resultIntent.putExtra("photos", photo);
        setResult(RESULT_PHOTOS, resultIntent);
        finish();
    }

    // 更新进度
    private void updateProgress(int index) {
        // Posted to the UI thread; progress is set only while the dialog is showing, and otherwise
        // the call does nothing.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                LaserProgressDialog laserProgressDialog = progressDialog;
                if (laserProgressDialog != null) {
                    Dialog dialog = laserProgressDialog.getDialog();
                    if (dialog != null && dialog.isShowing()) {
                        laserProgressDialog.setProgress(index, selectedCount);
                    }
                }
            }
        });
    }

    // 清除view缓存
    @Override
    public void clearViewCache() {
        // Later lookups go back to findViewById.
        viewCache.clear();
    }

    // 根据id查找view
    @Override
    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        // Only found views are cached, so an id with no view is looked up again on every call.
        if (view == null && (view = findViewById(id)) != null) {
            cache.put(id, view);
        }
        return view;
    }
}
