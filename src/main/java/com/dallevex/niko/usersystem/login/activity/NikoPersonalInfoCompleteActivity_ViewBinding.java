/*
 * Looks up the personal-info screen's views in a tree, stores them in the
 * NikoPersonalInfoCompleteActivity's fields, and sends debounced clicks on six of them to the
 * activity's handlers. Construction must run on the UI thread after the layout exists; each
 * required lookup throws if its id is absent or the view has the wrong type. The six clickable
 * views are also kept in this binder's own fields, because unbind must later detach their
 * listeners after it has nulled the activity's fields. unbind is one-shot: target becomes null on
 * the first call, and any later call throws.
 */
package com.dallevex.niko.usersystem.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoPersonalInfoCompleteActivity_ViewBinding implements Unbinder {
    private NikoPersonalInfoCompleteActivity target;

    /**
     * Each of these six fields holds one clickable view, in the order the constructor binds them,
     * so unbind can remove its listener.
     */
    private View view7f09034c;
    private View view7f090829;
    private View view7f0908dd;
    private View view7f090965;
    private View view7f090966;
    private View view7f090964;

    @UiThread
    public NikoPersonalInfoCompleteActivity_ViewBinding(NikoPersonalInfoCompleteActivity target) {
        // The decor view is the whole window tree, so every id below is looked up in it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NikoPersonalInfoCompleteActivity_ViewBinding(final NikoPersonalInfoCompleteActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into the activity field, stored for
        // unbind, then given its listener.
        View view;
        target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", LinearLayout.class);
        // The avatar image and the mask text over it both call clickAddAvatar, so either view
        // starts the same action.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'clickAddAvatar'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        view7f09034c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddAvatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_avatar_mask, "field 'mTvAvatarMask' and method 'clickAddAvatar'");
        target.mTvAvatarMask = Utils.castView(view, R.id.tv_avatar_mask, "field 'mTvAvatarMask'", TextView.class);
        view7f090829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddAvatar();
            }
        });
        // These views only show data, so they are bound without listeners or binder fields.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickName'", TextView.class);
        target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        // The next button calls clickNext; a quick double tap is collapsed into one call by the
        // debouncing listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'clickNext'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        view7f0908dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNext();
            }
        });
        // Each subtitle (nickname, sex, birthday) opens its own handler, while the matching value
        // text views above stay passive.
        view = Utils.findRequiredView(source, R.id.tv_subtitle_nickname, "field 'mTvSubTitleNickName' and method 'clickNickName'");
        target.mTvSubTitleNickName = Utils.castView(view, R.id.tv_subtitle_nickname, "field 'mTvSubTitleNickName'", TextView.class);
        view7f090965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNickName();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_subtitle_sex, "field 'mTvSubTitleGender' and method 'clickGender'");
        target.mTvSubTitleGender = Utils.castView(view, R.id.tv_subtitle_sex, "field 'mTvSubTitleGender'", TextView.class);
        view7f090966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGender();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_subtitle_birthday, "field 'mTvSubTitleBirthday' and method 'clickBirthday'");
        target.mTvSubTitleBirthday = Utils.castView(view, R.id.tv_subtitle_birthday, "field 'mTvSubTitleBirthday'", TextView.class);
        view7f090964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBirthday();
            }
        });
        // Bound from iv_icon and cast to ImageView, so the layout view must be an ImageView or
        // this line throws.
        target.mTvSexIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mTvSexIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoPersonalInfoCompleteActivity target = this.target;
        // Guards against double unbinding: target is read first and then nulled, so a repeat call
        // throws here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all twelve activity fields, so the activity no longer holds its views after
        // unbinding.
        target.mLayoutRoot = null;
        target.mIvAvatar = null;
        target.mTvAvatarMask = null;
        target.mTvContent = null;
        target.mTvNickName = null;
        target.mTvGender = null;
        target.mTvBirthday = null;
        target.mTvNext = null;
        target.mTvSubTitleNickName = null;
        target.mTvSubTitleGender = null;
        target.mTvSubTitleBirthday = null;
        target.mTvSexIcon = null;

        // Listeners are removed before each reference is dropped, since the anonymous listeners
        // capture target and would otherwise keep the activity reachable from the views.
        view7f09034c.setOnClickListener(null);
        view7f09034c = null;
        view7f090829.setOnClickListener(null);
        view7f090829 = null;
        view7f0908dd.setOnClickListener(null);
        view7f0908dd = null;
        view7f090965.setOnClickListener(null);
        view7f090965 = null;
        view7f090966.setOnClickListener(null);
        view7f090966 = null;
        view7f090964.setOnClickListener(null);
        view7f090964 = null;
    }
}
