package com.evravio.qr.ewmkszs.activity.pzfy;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.adapter.LaserXChoosePictureAdapter;
import com.evravio.qr.ewmkszs.base.BaseActivity;
import com.evravio.qr.ewmkszs.bean.PhotoAlbumBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import unnamed.ActivityHelper;
import unnamed.ClickHelper;
import unnamed.StatusBarHelper;
import unnamed.ToastUtil;

/**
 * 拍照翻译的相册：选一张图片，以 701 返回它的路径（String "photos"）。The extract album (PhotoAlbumActivity) is its
 * model: the same gallery rows, grid and layout, with one picture chosen at a time.
 */
public final class TransPhotoAlbumActivity extends BaseActivity {
    public final int RESULT_PHOTOS = 701;
    public final Set<String> SUPPORTED_IMAGE_TYPES = SetsKt.setOf("jpg", "png", "jpeg", "bmp");
    public final List<PhotoAlbumBean> photos = new ArrayList<>();
    public final LaserXChoosePictureAdapter adapter = new LaserXChoosePictureAdapter(this);
    public String chosenPath;

    @Override
    public int setLayoutId() {
        return R.layout.activity_photo_album;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findCachedView(R.id.tv_title)).setText("选择图片");
        findCachedView(R.id.iv_back).setOnClickListener(v -> finish());
        StatusBarHelper.INSTANCE.applyTopPadding(this, findCachedView(R.id.ly_top_title));
        ActivityHelper.adjustBottomPadding(this, findCachedView(R.id.fl_container));
        ((RecyclerView) findCachedView(R.id.rv_photo_album)).setAdapter(adapter);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_choose_state) {
                adapter.selectSingle(position);
                chosenPath = photos.get(position).getPath();
                ((TextView) findCachedView(R.id.tv_selector_number)).setText("已选择图片1张");
            }
        });
        ClickHelper.INSTANCE.bind(findCachedView(R.id.tv_next_step), () -> {
            if (chosenPath == null) {
                ToastUtil.show("请选择图片");
                return;
            }
            setResult(RESULT_PHOTOS, new Intent().putExtra("photos", chosenPath));
            finish();
        });
    }

    @Override
    public void initData() {
        // The gallery's pictures that still exist, in the supported types, as the extract album lists them.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                String ext = StringsKt.substringAfterLast(path, ".", "").toLowerCase(Locale.ROOT);
                if (SUPPORTED_IMAGE_TYPES.contains(ext) && new File(path).exists()) {
                    PhotoAlbumBean photo = new PhotoAlbumBean();
                    photo.setPath(path);
                    photos.add(photo);
                }
            }
        }
        adapter.setList(photos);
    }
}
