/*
 * Opens the list of people who viewed the user's profile, and supplies the fragment that page
 * shows. Given only a context, the page starts after RouterHelper finds the stored session of this
 * type. Given a session, the page opens at once with that session in its extras.
 */
package com.dallevex.niko.im.activity;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dallevex.niko.im.base.IMSingleFragmentActivity;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im.fragment.ImSeenMeListFragment3;
import com.dallevex.niko.im_base.api.IImModel;

/**
 * 谁看过我
 */
public class IMSeenMeListActivity extends IMSingleFragmentActivity {

    public static void launch(Context context) {
        RouterHelper.startCommunityList(context, IMSeenMeListActivity.class, IImModel.MsgSession.TYPE_SEEN_ME);
    }

    public static void launch(Context context, IImModel.MsgSession session) {
        RouterHelper.startCommunityList(context, IMSeenMeListActivity.class, session);
    }

    public static void launch(Fragment fragment, IImModel.MsgSession session) {
        // requireContext throws when the fragment has no host, so this must run while it is
        // attached.
        launch(fragment.requireContext(), session);
    }

    @Nullable
    @Override
    protected Fragment createFragment() {
        return new ImSeenMeListFragment3();
    }
}
