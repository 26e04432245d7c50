/*
 * Presenter attached to an INikoLivingRoomTopView through AbsBasePresenter. It builds a
 * NikoLivingRoomViewerListModelImpl when constructed and exposes queryFansList, which takes a
 * Context and a room id.
 */
package com.dallevex.niko.livingroom.presenter.impl;

import android.content.Context;

import com.dallevex.niko.livingroom.model.NikoILivingRoomViewerListModel;
import com.dallevex.niko.livingroom.model.impl.NikoLivingRoomViewerListModelImpl;
import com.dallevex.niko.livingroom.view.INikoLivingRoomTopView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public class NikoLivingRoomTopViewPresenter extends AbsBasePresenter<INikoLivingRoomTopView>{



    private NikoILivingRoomViewerListModel mViewerListModel = new NikoLivingRoomViewerListModelImpl();
    public NikoLivingRoomTopViewPresenter(){}

    public void queryFansList(Context context, long roomId){
    }
}
