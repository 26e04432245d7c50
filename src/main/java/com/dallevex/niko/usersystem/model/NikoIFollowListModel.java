/*
 * Declares the follow and fans data of an anchor. Counts are read synchronously and split into
 * live and non-live parts, list pages are loaded as Observables, and the void mutation calls sit
 * beside Observables of Pair<Boolean, bean> for follow and fan changes and of Integer for counts.
 */
package com.dallevex.niko.usersystem.model;

import android.annotation.SuppressLint;
import android.util.Pair;

import com.dallevex.niko.usersystem.bean.NikoAnchorFollowInfoBean;
import com.dallevex.niko.usersystem.serviceapi.response.NikoFollowListResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface NikoIFollowListModel {
    /**
     * 获取主播的总关注人数，包括在线和离线
     */
    int getTotalFollowCount();

    /**
     * 获取该主播的在线关注人数
     */
    int getFollowLiveCount();

    /**
     * 获取该主播的离线关注人数
     */
    int getFollowNoLiveCount();

    /**
     * 获取该主播的总粉丝人数，包括在线和离线
     */
    int getTotalFansCount();

    /**
     * 获取该主播的在线粉丝人数
     */
    int getFansLiveCount();

    /**
     * 获取主播的离线粉丝人数
     */
    int getFansNoLiveCount();


    /**
     * 获取主播的关注列表
     */
    Observable<NikoFollowListResponse.Data> getFollowList(int page);

    /**
     * Fans are paged by both page number and page size here, while getFollowList takes only a page
     * index; showAction is passed through with them.
     */
    Observable<List<NikoAnchorFollowInfoBean>> getFansList(int pn, int ps, boolean showAction);

    Observable<Integer> getFanCount();

    /**
     * Unlike the paged loads, the live and non-live follow lists come back synchronously as
     * ArrayLists.
     */
    ArrayList<NikoAnchorFollowInfoBean> getFollowLiveList();

    ArrayList<NikoAnchorFollowInfoBean> getFollowNoLiveList();

    @SuppressLint("CheckResult")
    void removeFollowFromFollow(NikoAnchorFollowInfoBean bean);

    @SuppressLint("CheckResult")
    void removeFollowFromFans(NikoAnchorFollowInfoBean bean);

    @SuppressLint("CheckResult")
    void addFollowFromFans(NikoAnchorFollowInfoBean bean);

    Observable<Pair<Boolean, NikoAnchorFollowInfoBean>> getFollowChangeSubject();

    Observable<Pair<Boolean, NikoAnchorFollowInfoBean>> getFansChangeSubject();

    /**
     * These count streams differ from getFanCount, which is a single load rather than a subject of
     * updates.
     */
    Observable<Integer> getFollowCountSubject();

    Observable<Integer> getFanCountSubject();
}
