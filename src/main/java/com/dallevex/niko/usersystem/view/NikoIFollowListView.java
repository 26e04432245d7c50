/*
 * Declares a single callback that hands the view a full list of followed-anchor beans.
 */
package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;

import huya.com.libcommon.view.base.IBaseFragmentView;

import java.util.ArrayList;

public interface NikoIFollowListView extends IBaseFragmentView {
    void setupList(ArrayList<NikoAnchorFollowInfoBean> list);
}
