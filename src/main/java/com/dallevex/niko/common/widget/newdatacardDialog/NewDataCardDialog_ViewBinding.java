/*
 * Connects a NewDataCardDialog to the views of its inflated layout. The constructor looks up each
 * required view by id and stores it in the dialog's fields. Clicks on seven of those views go to
 * the dialog's single onViewClicked handler. Those seven views are also kept here so unbind can
 * later detach their listeners. unbind may be called only once; after it, the dialog's view fields
 * are null and no click reaches the dialog.
 */
package com.dallevex.niko.common.widget.newdatacardDialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

import huya.com.libcommon.widget.MarqueeTextView;

public class NewDataCardDialog_ViewBinding implements Unbinder {
  private NewDataCardDialog target;

  /**
   * These clickable views are held only so unbind can remove their listeners. The background view
   * at v_bg is held nowhere else, because the dialog has no field for it.
   */
  private View avatarClickView;
  private View forwardClickView;
  private View idClickView;
  private View followClickView;
  private View msgClickView;
  private View appointmentClickView;
  private View backgroundClickView;

  /**
   * Must run on the main thread. Each lookup throws if the id is missing from source, and the
   * quoted description names the field or method in that error. castView also fails when the view
   * has the wrong class; for example, iv_avatar must be a NikoAvatarView.
   */
  @UiThread
  public NewDataCardDialog_ViewBinding(NewDataCardDialog target, View source) {
    // Kept so unbind can clear this dialog's fields later.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", NikoAvatarView.class);
    avatarClickView = view;
    // Each clickable view gets its own debounced listener, but every listener passes the clicked
    // View to the same onViewClicked, so that method has to tell the seven sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVAvatarBorder = Utils.findRequiredView(source, R.id.v_border, "field 'mVAvatarBorder'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", MarqueeTextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_forward, "field 'mBtnForward' and method 'onViewClicked'");
    // btn_forward is stored as a plain View, so no cast is made and any view class is accepted.
    target.mBtnForward = view;
    forwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'mTvId' and method 'onViewClicked'");
    target.mTvId = Utils.castView(view, R.id.tv_id, "field 'mTvId'", TextView.class);
    idClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mLayoutPrivilege = Utils.findRequiredViewAsType(source, R.id.layout_container_privilege, "field 'mLayoutPrivilege'", LinearLayout.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mIvLevel'", ImageView.class);
    target.mTvNoMoment = Utils.findRequiredViewAsType(source, R.id.tv_no_moment, "field 'mTvNoMoment'", TextView.class);
    target.mViewNoMoment = Utils.findRequiredView(source, R.id.v_no_moment, "field 'mViewNoMoment'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_monents, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onViewClicked'");
    target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", LinearLayout.class);
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'mBtnMsg' and method 'onViewClicked'");
    target.mBtnMsg = Utils.castView(view, R.id.btn_msg, "field 'mBtnMsg'", LinearLayout.class);
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mContentPanel = Utils.findRequiredView(source, R.id.rl_content_panel, "field 'mContentPanel'");
    view = Utils.findRequiredView(source, R.id.layout_appointment_time, "field 'mLayoutAppointment' and method 'onViewClicked'");
    target.mLayoutAppointment = Utils.castView(view, R.id.layout_appointment_time, "field 'mLayoutAppointment'", ViewGroup.class);
    appointmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.appointment_time, "field 'mTvAppointmentTime'", TextView.class);
    target.mTvAppointmentContent = Utils.findRequiredViewAsType(source, R.id.appointment_content, "field 'mTvAppointmentContent'", TextView.class);
    target.mAppointmentToggleButton = Utils.findRequiredViewAsType(source, R.id.appointment_toggle_button, "field 'mAppointmentToggleButton'", ToggleButton.class);
    target.mIvBgBorder = Utils.findRequiredViewAsType(source, R.id.bg_border, "field 'mIvBgBorder'", ImageView.class);
    // The background view is looked up only for its click. Its description names no field, and the
    // dialog keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.v_bg, "method 'onViewClicked'");
    backgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is taken and then nulled first, so a second call fails with the exception
    // instead of running the clearing again.
    NewDataCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the dialog's references to the layout's views, so any later use of these fields meets
    // null.
    target.mIvAvatar = null;
    target.mVAvatarBorder = null;
    target.mTvName = null;
    target.mIvGender = null;
    target.mBtnForward = null;
    target.mTvId = null;
    target.mTvLocation = null;
    target.mLayoutPrivilege = null;
    target.mIvLevel = null;
    target.mTvNoMoment = null;
    target.mViewNoMoment = null;
    target.mRecyclerView = null;
    target.mBtnFollow = null;
    target.mIvFollow = null;
    target.mBtnMsg = null;
    target.mContentPanel = null;
    target.mLayoutAppointment = null;
    target.mTvAppointmentTime = null;
    target.mTvAppointmentContent = null;
    target.mAppointmentToggleButton = null;
    target.mIvBgBorder = null;

    // Each anonymous listener holds the dialog. Removing the listeners stops a click on a view
    // that is still attached from calling onViewClicked on an unbound dialog.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    forwardClickView.setOnClickListener(null);
    forwardClickView = null;
    idClickView.setOnClickListener(null);
    idClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    appointmentClickView.setOnClickListener(null);
    appointmentClickView = null;
    backgroundClickView.setOnClickListener(null);
    backgroundClickView = null;
  }
}
