package com.dallevex.niko.search.niko.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dallevex.niko.search.niko.manager.NikoSearchManager;

/**
 * The search screen; all of it lives in {@link NikoSearchRootFragment}.
 */
public class NikoSearchActivity extends AppCompatActivity {
    private static final String TAG_ROOT = "NikoSearchRootFragment";
    /** A keyword to search at once, as deep links give it. */
    private static final String KEY_SEARCH_KEY = "searchKey";

    public static void launch(Context context) {
        Intent intent = new Intent(context, NikoSearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            String searchKey = getIntent().getStringExtra(KEY_SEARCH_KEY);
            if (!TextUtils.isEmpty(searchKey)) {
                NikoSearchManager.getInstance().setKeyWord(searchKey);
            }
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), NikoSearchRootFragment.newInstance(), TAG_ROOT)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left, search forgets its keyword: the next opening starts blank and searches (and keeps) nothing.
        if (isFinishing()) {
            NikoSearchManager.getInstance().clearInfo();
        }
    }
}
