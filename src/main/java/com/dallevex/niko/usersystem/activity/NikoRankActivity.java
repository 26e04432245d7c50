package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dallevex.niko.usersystem.fragment.NikoRankFragment;

/**
 * The rankings; the fragment reads the tab to open from this screen's intent.
 */
public class NikoRankActivity extends NikoFragmentHostActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, NikoRankActivity.class));
    }

    /**
     * @param type the rank tab to open, under NikoRankFragment.BUNDLE_KEY_TAB
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, NikoRankActivity.class);
        intent.putExtra(NikoRankFragment.BUNDLE_KEY_TAB, type);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return NikoRankFragment.newInstance();
    }
}
