/*
 * Connects NikoAudioPkPeopleNumDialog to its inflated layout. The constructor fills the dialog's
 * view fields from the source view and routes clicks on the commit view to the dialog's onClick.
 * unbind clears all of those fields and the click listener. findRequiredView and
 * findRequiredViewAsType fail when an id is missing or has the wrong type, and the text passed to
 * each call names the field in that error.
 */
package com.dallevex.niko.audio_pk.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.niko.R;

public class NikoAudioPkPeopleNumDialog_ViewBinding implements Unbinder {
    private NikoAudioPkPeopleNumDialog target;
    /**
     * Kept so unbind can remove the click listener from the commit view.
     */
    private View viewCommit;

    @UiThread
    public NikoAudioPkPeopleNumDialog_ViewBinding(final NikoAudioPkPeopleNumDialog target, View source) {
        this.target = target;
        target.mRecyclerViewRed = Utils.findRequiredViewAsType(source, R.id.recycler_niko_audio_pk_people_num_red, "field 'mRecyclerViewRed'", RecyclerView.class);
        target.mRecyclerViewBlue = Utils.findRequiredViewAsType(source, R.id.recycler_niko_audio_pk_people_num_blue, "field 'mRecyclerViewBlue'", RecyclerView.class);
        target.mTvTipsRed = Utils.findRequiredViewAsType(source, R.id.niko_audio_pk_people_num_tips_red, "field 'mTvTipsRed'", TextView.class);
        target.mTvTipsBlue = Utils.findRequiredViewAsType(source, R.id.niko_audio_pk_people_num_tips_blue, "field 'mTvTipsBlue'", TextView.class);
        target.mTvPeopleNumTips = Utils.findRequiredViewAsType(source, R.id.niko_audio_pk_people_num_tips, "field 'mTvPeopleNumTips'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.niko_audio_pk_people_num_commit, "field 'mTvPeopleNumCommit' and method 'onClick'");
        target.mTvPeopleNumCommit = Utils.castView(view, R.id.niko_audio_pk_people_num_commit, "field 'mTvPeopleNumCommit'", TextView.class);
        this.viewCommit = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on commit
        // goes to onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NikoAudioPkPeopleNumDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerViewRed = null;
            target.mRecyclerViewBlue = null;
            target.mTvTipsRed = null;
            target.mTvTipsBlue = null;
            target.mTvPeopleNumTips = null;
            target.mTvPeopleNumCommit = null;
            // The listener is removed before the reference is dropped, so the view no longer calls
            // back into the dialog.
            this.viewCommit.setOnClickListener(null);
            this.viewCommit = null;
        }
    }
}
