/*
 * Callbacks through which the view receives either a non-empty content list with saved-video ids,
 * or a failure with no details.
 */
package com.dallevex.niko.material_page.view;

import com.duowan.Show.MaterialContentRsp;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.ArrayList;

public interface IMaterialRecommendView extends IBaseActivityView {
    void onGetMaterialContentListSuccess(ArrayList<MaterialContentRsp> materialContentRspList, ArrayList<Integer> savedVideos);
    void onGetMaterialContentListFailed();
}
