/*
 * NikoItemList of untyped objects; the constructor passes the given list straight to the parent
 * constructor.
 */
package com.dallevex.niko.homepage.data.bean;

import com.dallevex.niko.common.binder.NikoItemList;

import java.util.List;

public class NikoFollowUserListBean extends NikoItemList<Object> {

    public NikoFollowUserListBean(List<Object> datas) {
        super(datas);
    }

}
