/*
 * Screen that hosts ImCommentMeListFragment3 as its single fragment; the launch methods start it
 * through RouterHelper, passing either the comment-me session type or a message session the caller
 * already has.
 */
package com.dallevex.niko.im.activity;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallevex.niko.im.base.IMSingleFragmentActivity;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im.fragment.ImCommentMeListFragment3;
import com.dallevex.niko.im_base.api.IImModel;

/**
 * 谁评论了我
 */
public class IMCommentMeListActivity extends IMSingleFragmentActivity {

    public static void launch(Context context) {
        RouterHelper.startCommunityList(context, IMCommentMeListActivity.class, IImModel.MsgSession.TYPE_COMMENT_ME);
    }

    public static void launch(Context context, IImModel.MsgSession session) {
        RouterHelper.startCommunityList(context, IMCommentMeListActivity.class, session);
    }

    /**
     * Uses requireContext, so the fragment must be attached when this is called, or it throws.
     */
    public static void launch(Fragment fragment, IImModel.MsgSession session) {
        launch(fragment.requireContext(), session);
    }

    @Nullable
    @Override
    protected Fragment createFragment() {
        // A new fragment instance on each call.
        return new ImCommentMeListFragment3();
    }
}
