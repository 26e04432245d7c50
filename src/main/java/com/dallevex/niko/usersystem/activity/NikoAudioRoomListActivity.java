package com.dallevex.niko.usersystem.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.homepage.util.NikoOnClickUtils;
import com.dallevex.niko.usersystem.presenter.NikoAbsAudioRoomListPresenter;
import com.dallevex.niko.usersystem.presenter.impl.NikoAudioRoomListPresenterImpl;
import com.dallevex.niko.usersystem.view.NikoAudioRoomListView;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio rooms of one tag, paged: a page is loaded when the list is scrolled to its end.
 */
public class NikoAudioRoomListActivity extends BaseActivity {

    private static final String KEY_TAG_ID = "tag_id";
    private static final String KEY_TITLE = "title";

    TextView mTvToolBarTitle;
    ImageView mIvToolBarBack;

    public static void launch(Context context, int tagId, String title) {
        Intent intent = new Intent(context, NikoAudioRoomListActivity.class);
        intent.putExtra(KEY_TAG_ID, tagId);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_activity_audio_room_list;
    }

    @Override
    protected int getCustomToolBar() {
        return R.layout.layout_niko_toolbar;
    }

    @Override
    protected String getCurrentPage() {
        return null;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fl_content;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvToolBarTitle = mToolbar.findViewById(R.id.tv_toolbar_title);
        mIvToolBarBack = mToolbar.findViewById(R.id.iv_toolbar_back);
        mTvToolBarTitle.setText(getIntent().getStringExtra(KEY_TITLE));
        mIvToolBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Added on a fresh start; after a recreation the fragment manager has restored it.
        if (getSupportFragmentManager().findFragmentByTag(RoomListFragment.class.getName()) == null) {
            RoomListFragment fragment = new RoomListFragment();
            Bundle args = new Bundle();
            args.putInt(KEY_TAG_ID, getIntent().getIntExtra(KEY_TAG_ID, 0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerId(), fragment, RoomListFragment.class.getName())
                    .commit();
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected boolean addFragmentToBack() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    public static class RoomListFragment extends Fragment implements NikoAudioRoomListView {

        private final RxFragmentLifeManager mRxFragmentLifeManager = new RxFragmentLifeManager();
        private final List<Object> mRooms = new ArrayList<>();
        private final NikoAbsAudioRoomListPresenter mPresenter = new NikoAudioRoomListPresenterImpl();
        private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
        private int mTagId;
        private boolean mHasMore;
        private boolean mLoading;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            mRxFragmentLifeManager.onCreateView();
            mTagId = getArguments() != null ? getArguments().getInt(KEY_TAG_ID) : 0;
            RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.niko_fragment_audio_room_list, container, false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.niko_item_audio_room_list, parent, false);
                    return new RecyclerView.ViewHolder(item) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    NikoAudioRoomTarsBean bean = (NikoAudioRoomTarsBean) mRooms.get(position);
                    ((TextView) holder.itemView).setText(bean.mLiveRoomRsp.sRoomTheme + "  " + bean.mLiveRoomRsp.sAnchorName);
                    holder.itemView.setOnClickListener(v -> NikoOnClickUtils.toLiveRoom(v.getContext(), bean));
                }

                @Override
                public int getItemCount() {
                    return mRooms.size();
                }
            };
            recyclerView.setAdapter(mAdapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    if (mHasMore && !mLoading && layoutManager.findLastVisibleItemPosition() >= mRooms.size() - 1) {
                        mLoading = true;
                        mPresenter.loadMore(mTagId);
                    }
                }
            });
            mPresenter.attachView(this);
            mPresenter.subscribe();
            mLoading = true;
            mPresenter.refresh(mTagId, 0);
            return recyclerView;
        }

        @Override
        public void onDestroyView() {
            mPresenter.unsubscribe();
            mPresenter.detachView();
            mRxFragmentLifeManager.onDestroyView();
            super.onDestroyView();
        }

        @Override
        public void setupData(List<Object> popularList, boolean append, boolean hasMore) {
            mLoading = false;
            mHasMore = hasMore;
            if (!append) {
                mRooms.clear();
            }
            mRooms.addAll(popularList);
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mRooms.size();
        }

        @Override
        public RxFragmentLifeManager getRxFragmentLifeManager() {
            return mRxFragmentLifeManager;
        }

        @Override
        public boolean onBackPress() {
            return false;
        }

        @Override
        public void showLoading(String message) {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showError(String msg) {
            mLoading = false;
            if (msg != null && !msg.isEmpty()) {
                ToastUtil.showShort(msg);
            }
        }

        @Override
        public void showException(String msg) {
            showError(msg);
        }

        @Override
        public void hideException() {
        }

        @Override
        public void showNetError() {
            mLoading = false;
        }

        @Override
        public void hideNetWorkError() {
        }

        @Override
        public void showNoData(String msg) {
            mLoading = false;
            mHasMore = false;
        }

        @Override
        public void hideEmpty() {
        }
    }
}
