/*
 * Fetches one page of a user's fans through FollowMgr and turns the response into success or error
 * callbacks.
 */
package com.dallevex.niko.usersystem.model.udp.impl;

import com.dallevex.niko.usersystem.bean.FanListResponse;
import com.dallevex.niko.usersystem.manager.FollowMgr;
import com.dallevex.niko.usersystem.model.udp.IFansModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FansModelImpl implements IFansModel {

    @Override
    public Disposable getFansList(long userId, int offset, int requestNum, Consumer<FanListResponse> onSuccess, Consumer<Throwable> onError) {
        // The Disposable from subscribe is returned so the caller can cancel the request; no
        // lifecycle binding is applied here.
        return FollowMgr.getAnchorFasList(userId, offset, requestNum)
                .subscribe(new Consumer<FanListResponse>() {
                    @Override
                    public void accept(FanListResponse fanListResponse) throws Exception {
                        // A response with any code other than 200 counts as a failure even though
                        // it arrived, and its message becomes the RuntimeException's text; a null
                        // message gives the text "null".
                        if (fanListResponse.code != 200) {
                            onError.accept(new RuntimeException("" + fanListResponse.message));
                        } else {
                            onSuccess.accept(fanListResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onError.accept(throwable);
                    }
                });
    }
}
