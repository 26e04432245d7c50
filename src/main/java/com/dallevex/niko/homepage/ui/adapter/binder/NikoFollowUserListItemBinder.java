/*
 * Declares an item binder for follow-user list beans with no behavior beyond the base binder's.
 */
package com.dallevex.niko.homepage.ui.adapter.binder;

import com.dallevex.niko.common.binder.RecyclerViewItemBinder;
import com.dallevex.niko.homepage.data.bean.NikoFollowUserListBean;

public class NikoFollowUserListItemBinder extends RecyclerViewItemBinder<NikoFollowUserListBean> {

}
