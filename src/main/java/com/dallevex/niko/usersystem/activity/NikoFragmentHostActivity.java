package com.dallevex.niko.usersystem.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * A screen that shows one fragment filling the window; the fragment is created on a fresh start
 * and restored by the fragment manager after a recreation.
 */
abstract class NikoFragmentHostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), createFragment())
                    .commit();
        }
    }

    protected abstract Fragment createFragment();
}
