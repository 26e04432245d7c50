/*
 * Declares the data behind a fragment-hosted mine page: its item bean and a list of group URLs
 * fetched for a request, each delivered to an Observer under a fragment lifecycle manager.
 */
package com.dallevex.niko.usersystem.model;

import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.usersystem.bean.MineItemBean;
import com.dallevex.niko.usersystem.serviceapi.request.WhatsAppUrlRequest;
import com.dallevex.niko.usersystem.serviceapi.response.WhatsAppUrlResponse;

import io.reactivex.Observer;

public interface IMineModel {
    void getMineData(RxFragmentLifeManager manager, Observer<MineItemBean> observer);

    void getWhatsAppGroupUrlList(RxFragmentLifeManager manager, WhatsAppUrlRequest request, Observer<WhatsAppUrlResponse> observer);
}
