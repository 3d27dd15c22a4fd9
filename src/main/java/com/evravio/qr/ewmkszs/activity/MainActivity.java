/*
 * Hosts two tab fragments in one container and switches them by hiding and showing rather than
 * replacing, so each keeps its state. The home fragment is added once when there is no saved
 * state. The identify fragment is created the first time its tab is chosen, and later switches
 * only change which one is visible.
 */
package com.evravio.qr.ewmkszs.activity;

import android.os.Bundle;
import android.widget.RadioGroup;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.base.BaseActivity;
import com.evravio.qr.ewmkszs.fragment.HomeFragment;
import com.evravio.qr.ewmkszs.fragment.IdentifyFragment;

/** The launcher: the home tab, shown first, and the identify tab. */
public class MainActivity extends BaseActivity {
    private static final String TAG_HOME = "home";
    private static final String TAG_IDENTIFY = "identify";

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragments itself, so adding home again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow makes home findable by its tag at once, before any tab change looks it up.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main, new HomeFragment(), TAG_HOME)
                    .commitNow();
        }
        RadioGroup tabs = findViewById(R.id.rg_tab);
        // Any checked id other than rb_identify maps to the home tag.
        tabs.setOnCheckedChangeListener((group, checkedId) ->
                showTab(checkedId == R.id.rb_identify ? TAG_IDENTIFY : TAG_HOME));
    }

    @Override
    public void initData() {
    }

    private void showTab(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment home = manager.findFragmentByTag(TAG_HOME);
        Fragment identify = manager.findFragmentByTag(TAG_IDENTIFY);
        FragmentTransaction transaction = manager.beginTransaction();
        if (TAG_HOME.equals(tag)) {
            transaction.show(home);
            if (identify != null) {
                transaction.hide(identify);
            }
        } else {
            transaction.hide(home);
            // Added only on the first visit; its tag lets later calls find it instead of adding
            // another.
            if (identify == null) {
                transaction.add(R.id.fl_main, new IdentifyFragment(), TAG_IDENTIFY);
            } else {
                transaction.show(identify);
            }
        }
        transaction.commit();
    }
}
