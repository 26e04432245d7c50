/*
 * When the view subscribes, fills the PK animation view with the names and image URLs of the red
 * and blue sides, read from the controller's current cross-room info.
 */
package com.dallevex.niko.crossroom.presenter;

import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.view.INikoCrossRoomPkAnimationView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class NikoCrossRoomPkAnimationPresenter extends AbsBasePresenter<INikoCrossRoomPkAnimationView> {

     @Override
    public void subscribe() {
        super.subscribe();
        NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        // Without cross-room info the view gets no data.
        if(nikoCrossRoomInfo==null){
            return;
        }
        getView().setData(nikoCrossRoomInfo.getRedCrossPkUser().sName,
                nikoCrossRoomInfo.getRedCrossPkUser().sImageUrl,
                nikoCrossRoomInfo.getBlueCrossPkUser().sName,
                nikoCrossRoomInfo.getBlueCrossPkUser().sImageUrl
        );
    }
}
