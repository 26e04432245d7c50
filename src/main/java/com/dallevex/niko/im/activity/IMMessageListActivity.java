/*
 * Screen that hosts ImMessageListFragment3 as its single fragment; createFragment returns a new
 * instance on each call.
 */
package com.dallevex.niko.im.activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallevex.niko.im.base.IMSingleFragmentActivity;
import com.dallevex.niko.im.fragment.ImMessageListFragment3;

/**
 * 与一个人的聊天页；会话由 intent 里的会话参数给出
 */
public class IMMessageListActivity extends IMSingleFragmentActivity {

    @Nullable
    @Override
    protected Fragment createFragment() {
        return new ImMessageListFragment3();
    }
}
