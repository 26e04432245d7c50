/*
 * Copies the dialog's layout views into its fields and clears them again. The constructor looks up
 * each id in source and fails with the quoted field name if a view is missing or has the wrong
 * type, so the layout must contain all eight ids. unbind drops the target first, so a second call
 * throws, then nulls every field.
 */
package com.dallevex.niko.crossroom.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoPunishmentEditDialog_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private NikoPunishmentEditDialog target;

    @UiThread
    public NikoPunishmentEditDialog_ViewBinding(NikoPunishmentEditDialog target, View source) {
        this.target = target;

        // Plain View fields use the untyped lookup; the others are checked against and cast to
        // their declared class.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mIvPunishmentTips = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_punishment_tips, "field 'mIvPunishmentTips'", ImageView.class);
        target.mllPunishmentTime = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_punishment_time, "field 'mllPunishmentTime'", ViewGroup.class);
        target.mTvPunishmentRandom = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_competition_punishment_random, "field 'mTvPunishmentRandom'", TextView.class);
        target.mEtPunishment = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_punishment_edit, "field 'mEtPunishment'", EditText.class);
        target.mTvPunishmentCommit = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_punishment_commit, "field 'mTvPunishmentCommit'", TextView.class);
        target.mContentPanel = Utils.findRequiredView(source, R.id.rl_content_panel, "field 'mContentPanel'");
        target.mTvCompetitionContent = Utils.findRequiredViewAsType(source, R.id.niko_cross_room_competition_content, "field 'mTvCompetitionContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoPunishmentEditDialog target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog must not touch these views.
        target.mRootView = null;
        target.mIvPunishmentTips = null;
        target.mllPunishmentTime = null;
        target.mTvPunishmentRandom = null;
        target.mEtPunishment = null;
        target.mTvPunishmentCommit = null;
        target.mContentPanel = null;
        target.mTvCompetitionContent = null;
    }
}
