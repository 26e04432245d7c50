/*
 * Binds the personal info screen's views into NikoPersonalInfoActivity and wires each editable
 * row, plus the avatar row, to a debounced click handler on the activity. The root and the user ID
 * row get a field but no listener. Views with listeners are also kept privately, so that unbind,
 * which can be called once, can strip their listeners after the activity's fields are cleared.
 */
package com.dallevex.niko.usersystem.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoPersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind. A second unbind sees the null and throws.
     */
    private NikoPersonalInfoActivity target;

    /**
     * One entry for each row with a click handler, eight in all. The avatar row appears only here,
     * because the activity keeps no field for it.
     */
    private View boundLayoutNickname;
    private View boundLayoutGender;
    private View boundLayoutBirthday;
    private View boundLayoutSignature;
    private View boundLayoutSocialAccount;
    private View boundLayoutVocation;
    private View boundLayoutHobby;
    private View boundLayoutAvatar;

    @UiThread
    public NikoPersonalInfoActivity_ViewBinding(NikoPersonalInfoActivity target) {
        // Searches the whole window from its decor view, so the content view must already be set
        // or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NikoPersonalInfoActivity_ViewBinding(final NikoPersonalInfoActivity target, View source) {
        this.target = target;

        View view;
        // The root and the user ID row are bound as plain Views without listeners, so the ID row
        // only displays on this screen.
        target.mLayoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        // Each row is stored uncast as a View because only its click is used. A missing ID throws
        // IllegalStateException naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.layout_nickname, "field 'mLayoutNickName' and method 'clickNickName'");
        target.mLayoutNickName = view;
        boundLayoutNickname = view;
        // The debouncing listener ignores a second tap that lands before the first is let through,
        // so a fast double tap runs clickNickName once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNickName();
            }
        });
        target.mLayoutUserId = Utils.findRequiredView(source, R.id.layout_id, "field 'mLayoutUserId'");
        view = Utils.findRequiredView(source, R.id.layout_gender, "field 'mLayoutGender' and method 'clickGender'");
        target.mLayoutGender = view;
        boundLayoutGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGender();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_birthday, "field 'mLayoutBirthday' and method 'clickBirthday'");
        target.mLayoutBirthday = view;
        boundLayoutBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBirthday();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_signature, "field 'mLayoutSignature' and method 'clickSignature'");
        target.mLayoutSignature = view;
        boundLayoutSignature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSignature();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_social_account, "field 'mLayoutSocialAccount' and method 'clickSocialAccount'");
        target.mLayoutSocialAccount = view;
        boundLayoutSocialAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSocialAccount();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_vocation, "field 'mLayoutVocation' and method 'clickVocation'");
        target.mLayoutVocation = view;
        boundLayoutVocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_hobby, "field 'mLayoutHobby' and method 'clickHobby'");
        target.mLayoutHobby = view;
        boundLayoutHobby = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHobby();
            }
        });
        // Only the click handler is bound for the avatar row. The avatar image itself is mIvAvatar
        // above, and this row's view is held only in boundLayoutAvatar.
        view = Utils.findRequiredView(source, R.id.layout_avatar, "method 'clickAvatar'");
        boundLayoutAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAvatar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears this.target before any other work, so a repeat call throws.
        NikoPersonalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // mIvAvatar and the rows are nulled, but the activity has no field for the avatar row, so
        // that view is released only through boundLayoutAvatar below.
        target.mLayoutRoot = null;
        target.mIvAvatar = null;
        target.mLayoutNickName = null;
        target.mLayoutUserId = null;
        target.mLayoutGender = null;
        target.mLayoutBirthday = null;
        target.mLayoutSignature = null;
        target.mLayoutSocialAccount = null;
        target.mLayoutVocation = null;
        target.mLayoutHobby = null;

        // Detaching the listeners drops the anonymous handlers, each of which captures the
        // activity, so the views no longer reach it.
        boundLayoutNickname.setOnClickListener(null);
        boundLayoutNickname = null;
        boundLayoutGender.setOnClickListener(null);
        boundLayoutGender = null;
        boundLayoutBirthday.setOnClickListener(null);
        boundLayoutBirthday = null;
        boundLayoutSignature.setOnClickListener(null);
        boundLayoutSignature = null;
        boundLayoutSocialAccount.setOnClickListener(null);
        boundLayoutSocialAccount = null;
        boundLayoutVocation.setOnClickListener(null);
        boundLayoutVocation = null;
        boundLayoutHobby.setOnClickListener(null);
        boundLayoutHobby = null;
        boundLayoutAvatar.setOnClickListener(null);
        boundLayoutAvatar = null;
    }
}
