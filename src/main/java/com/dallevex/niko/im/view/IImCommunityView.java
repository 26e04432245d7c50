package com.dallevex.niko.im.view;

import com.dallevex.niko.im.entity.CommunityItemInfo;

import java.util.List;

import huya.com.libcommon.view.base.IBaseFragmentView;

/**
 * A paged list of community messages (seen me, follow me, praise me, comment me).
 */
public interface IImCommunityView<T extends CommunityItemInfo> extends IBaseFragmentView {

    boolean isEmpty();

    /**
     * @param results the new page, appended to the list; null or empty when there is none
     */
    void endRefresh(List<T> results, boolean hasMore);

    /**
     * The item at pos changed (e.g. its live status arrived).
     */
    void endRefreshItem(int pos);
}
