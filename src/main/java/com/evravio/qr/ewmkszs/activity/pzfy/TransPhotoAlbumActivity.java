/*
 * Reuses the extract album for choosing a single picture. It writes the cap extras before the
 * parent reads them, and instead of opening the preview it returns the chosen path.
 */
package com.evravio.qr.ewmkszs.activity.pzfy;

import android.content.Intent;
import android.os.Bundle;

import com.evravio.qr.ewmkszs.activity.extract.PhotoAlbumActivity;

/**
 * 拍照翻译的相册：the extract album, with one picture to choose, returned by its path (String "photos") with 701.
 */
public final class TransPhotoAlbumActivity extends PhotoAlbumActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        // the album's cap on the number of pictures: one
        getIntent().putExtra("isagin", 1).putExtra("isSelectorqNumber", 1);
        // Runs after the extras are written, so the parent's setup sees them.
        super.initView(savedInstanceState);
    }

    @Override
    protected void navigateToPreview() {
        // Only the first path is returned, which matches the cap of one.
        setResult(RESULT_PHOTOS, new Intent().putExtra("photos", paths.get(0)));
        finish();
    }
}
