/*
 * Declares a paged fan-list lookup for one user that reports through success and error callbacks
 * and returns a Disposable to stop it.
 */
package com.dallevex.niko.usersystem.model.udp;

import com.dallevex.niko.usersystem.bean.FanListResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public interface IFansModel {
    Disposable getFansList(long userId, int offset, int fetchCount, Consumer<FanListResponse> onSuccess, Consumer<Throwable> onError);
}
