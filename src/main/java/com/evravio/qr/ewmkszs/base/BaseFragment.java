/*
 * Same pattern for fragments: onCreateView inflates the subclass's layout, and onViewCreated then
 * runs initView and initData, so both see the inflated views. A fragment that is only hidden and
 * shown keeps its view, so these run once per view.
 */
package com.evravio.qr.ewmkszs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's tabs: inflates the layout the subclass names, then lets it set up its views and data.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int setLayoutResId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(setLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /** The view with this id in the fragment's layout; subclasses may keep them in a cache. */
    @Nullable
    public View findCachedView(int id) {
        View root = getView();
        // getView is null before onCreateView returns and after the view is destroyed.
        return root == null ? null : root.findViewById(id);
    }

    /** Empties the subclass's view cache. */
    public void clearViewCache() {
    }
}
