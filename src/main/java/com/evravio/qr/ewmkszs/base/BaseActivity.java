/*
 * Fixes the creation order for every screen: the layout is set, then initView runs, then initData,
 * all within onCreate. Subclasses can rely on their views existing in initView, and on initView
 * having run before initData.
 */
package com.evravio.qr.ewmkszs.base;

import android.os.Bundle;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: shows the layout the subclass names, then lets it set up its views and data.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int setLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        initView(savedInstanceState);
        initData();
    }

    /** The view with this id in the layout; subclasses may keep them in a cache. */
    @Nullable
    public View findCachedView(int id) {
        // The base looks the view up on every call and returns null when the id is not in the
        // layout.
        return findViewById(id);
    }

    /** Empties the subclass's view cache. */
    public void clearViewCache() {
    }
}
