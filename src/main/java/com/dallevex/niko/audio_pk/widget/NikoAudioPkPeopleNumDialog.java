/*
 * Lets the user choose the size of the red and blue teams from two horizontal rows of choices.
 * Each adapter reports its selected position, and the two streams are combined into the chosen
 * counts and their sum. The sum updates the tips and turns the commit button on or off. Commit
 * writes both counts to AudioPkMgr and closes the dialog.
 */
package com.dallevex.niko.audio_pk.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.adapter.NikoAudioPkPeopleNumAdapter;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NikoAudioPkPeopleNumDialog extends NikoBaseDialogFragment implements View.OnClickListener {

    /**
     * Highest allowed combined size of both teams; any larger sum disables commit.
     */
    private static final int MAX_PEOPLE_NUM = 9;

    @BindView(R.id.recycler_niko_audio_pk_people_num_red)
    RecyclerView mRecyclerViewRed;
    @BindView(R.id.recycler_niko_audio_pk_people_num_blue)
    RecyclerView mRecyclerViewBlue;
    @BindView(R.id.niko_audio_pk_people_num_tips_red)
    TextView mTvTipsRed;
    @BindView(R.id.niko_audio_pk_people_num_tips_blue)
    TextView mTvTipsBlue;
    @BindView(R.id.niko_audio_pk_people_num_tips)
    TextView mTvPeopleNumTips;
    @BindView(R.id.niko_audio_pk_people_num_commit)
    TextView mTvPeopleNumCommit;

    private NikoAudioPkPeopleNumAdapter mAdpaterRed;
    private NikoAudioPkPeopleNumAdapter mAdpaterBlue;
    /**
     * Team sizes as one-based counts, written in the combineLatest function and read by onClick;
     * both are 0 until the first combined emission.
     */
    private int mNumRed;
    private int mNumBlue;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // 1 is DialogFragment.STYLE_NO_TITLE.
        this.setStyle(1, R.style.Dialog_Bottom);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niko_audio_pk_dialog_people_num, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initView();
    }

    private void initView() {
        // The manager's current team counts are converted to zero-based positions with minus one,
        // the reverse of the plus one applied to selections below.
        this.mAdpaterRed = new NikoAudioPkPeopleNumAdapter(AudioPkMgr.getInstance().getRedTeamNum() - 1, R.drawable.niko_shape_audio_pk_people_circle_selected_red);
        this.mAdpaterBlue = new NikoAudioPkPeopleNumAdapter(AudioPkMgr.getInstance().getBlueTeamNum() - 1, R.drawable.niko_shape_audio_pk_people_circle_selected_blue);
        this.mRecyclerViewRed.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
        this.mRecyclerViewBlue.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
            }
        });
        this.mRecyclerViewRed.setAdapter(this.mAdpaterRed);
        this.mRecyclerViewBlue.setAdapter(this.mAdpaterBlue);
        // combineLatest emits only after both adapters have emitted once, then again whenever
        // either changes. This function runs on the emitting thread before observeOn and sets
        // TextViews, so the selection streams must emit on the main thread. Example: red position
        // 4 and blue position 5 give counts 5 and 6 and a sum of 11.
        this.addDisposable(Observable.combineLatest(this.mAdpaterRed.getSelection(), this.mAdpaterBlue.getSelection(), (redPosition, bluePosition) -> {
            int num = redPosition + 1;
            this.mNumRed = num;
            this.mTvTipsRed.setText(this.getString(R.string.niko_audio_pk_people_num_tips_red, new Object[]{num + ""}));
            bluePosition = bluePosition + 1;
            this.mNumBlue = bluePosition;
            this.mTvTipsBlue.setText(this.getString(R.string.niko_audio_pk_people_num_tips_blue, new Object[]{bluePosition + ""}));
            return this.mNumRed + this.mNumBlue;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe((sum) -> {
            // With the sum of 11 from above, 11 > 9, so the tip turns red, commit is disabled and
            // a toast appears; a sum of 9 keeps commit enabled.
            boolean isOverLimit = sum > MAX_PEOPLE_NUM;
            this.mTvPeopleNumTips.setTextColor(ResourceUtils.getColor(isOverLimit ? R.color.color_ff5364 : R.color.color_1e1e1e));
            this.mTvPeopleNumCommit.setBackgroundResource(isOverLimit ? R.drawable.niko_audio_pk_disable_gray : R.drawable.niko_btn_bg_base_selector);
            this.mTvPeopleNumCommit.setEnabled(!isOverLimit);
            // The toast appears on every emission over the limit, so each further change that
            // stays above 9 shows it again.
            if (isOverLimit) {
                ToastUtil.show(R.string.niko_audio_pk_people_num_tips, 0);
            }

        }, (e) -> {
            KLog.error(e.getMessage());
        }));
    }

    @Override
    @OnClick({R.id.niko_audio_pk_people_num_commit})
    public void onClick(View view) {
        // Commit is disabled while the sum exceeds the limit, so only sums of 9 or less are
        // written to the manager.
        if (view.getId() == R.id.niko_audio_pk_people_num_commit) {
            AudioPkMgr.getInstance().setRedTeamNum(this.mNumRed);
            AudioPkMgr.getInstance().setBlueTeamNum(this.mNumBlue);
            this.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, 80 is Gravity.BOTTOM, and a dim amount of
        // 0.5 darkens the content behind the dialog by half.
        Window window = this.getDialog().getWindow();
        if (window != null && this.getContext() != null) {
            window.setLayout(-1, -2);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 80;
            attributes.dimAmount = 0.5F;
            window.setAttributes(attributes);
        }
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
