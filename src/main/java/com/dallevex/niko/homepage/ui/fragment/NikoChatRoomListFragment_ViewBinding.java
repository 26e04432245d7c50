/*
 * Looks up the fragment's required refresh-list view by id when constructed and nulls that field
 * on unbind. A missing or mistyped view fails at binding time rather than later at first use.
 */
package com.dallevex.niko.homepage.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.SmartRefreshRecyclerView;

public class NikoChatRoomListFragment_ViewBinding implements Unbinder {
  private NikoChatRoomListFragment target;

  @UiThread
  public NikoChatRoomListFragment_ViewBinding(NikoChatRoomListFragment target, View source) {
    this.target = target;

    target.mSMRecyclerView = Utils.findRequiredViewAsType(source, R.id.smart_refresh_recycler_view, "field 'mSMRecyclerView'", SmartRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NikoChatRoomListFragment target = this.target;
    // A repeated unbind throws, because the target was already released by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSMRecyclerView = null;
  }
}
