/*
 * Shows a confirmation dialog for one anchor's scheduled show and, on confirm, saves it as a
 * calendar reminder and a local appointment record. show() puts the AnchorNoticeOrder into the
 * fragment arguments, initView reads it back, fills the time and content text and creates the
 * permission helper. Confirm then runs one Rx chain: request calendar read and write permission,
 * reduce the results to one status, write the calendar event and database row only when every
 * permission is granted, and toast the outcome. The order field and the permission helper are set
 * in initView and read later by the click handler.
 */
package com.dallevex.niko.usersystem.widget;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.Show.AnchorNoticeOrder;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.usersystem.util.AppointmentDateUtil;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.permission.PermissionValue;
import huya.com.libcommon.permission.RxPermissionHelper;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.CalendarReminderUtils;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;
import huya.com.libdatabase.bean.AppointmentBean;
import huya.com.libdatabase.manager.AppointmentBeanDao;
import huya.com.libdatabase.manager.DataBaseManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class AppointmentTipsDialog extends NikoBaseDialogFragment implements View.OnClickListener {

    /**
     * Assigned by AppointmentTipsDialog_ViewBinding from the inflated layout, so it is only usable
     * after the view is created.
     */
    @BindView(R.id.appointment_time)
    TextView mTvTime;
    @BindView(R.id.appointment_content)
    TextView mTvContent;
    private View                     mRootView;
    private RxPermissionHelper       mPermissionHelper;
    /**
     * Read from the arguments in initView and read again on confirm to build the calendar event
     * and the database row.
     */
    private AnchorNoticeOrder        mAnchorNoticeOrder;

    private static final String KEY_NOTICE_ORDER = "key_notice_order";

    /**
     * Passing the order through arguments rather than a field lets the framework restore it if the
     * fragment is recreated. The class simple name serves as the fragment tag.
     */
    public static void show(FragmentManager fragmentManager, AnchorNoticeOrder anchorNoticeOrder) {
        AppointmentTipsDialog fragment = new AppointmentTipsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NOTICE_ORDER, anchorNoticeOrder);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, AppointmentTipsDialog.class.getSimpleName());
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the no-title full-screen
        // transparent style to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.appointment_tips_dialog, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog has started, so sizing happens here: a fixed
        // 296dp width, content height and a half-strength dim behind it.
        if(getDialog() == null){
            return;
        }
        Window window = getDialog().getWindow();
        if(window == null){
            return;
        }
        window.setLayout(getResources().getDimensionPixelOffset(R.dimen.dp296), WindowManager.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
    }

    /**
     * Any missing argument, missing order or detached activity closes the dialog at once, so the
     * views are never filled with partial data.
     */
    private void initView() {
        Bundle bundle = getArguments();
        if(bundle == null){
            dismiss();
            return;
        }
        mAnchorNoticeOrder = bundle.getParcelable(KEY_NOTICE_ORDER);
        if(mAnchorNoticeOrder == null || getActivity() == null){
            dismiss();
            return;
        }

        // The content view is only switched to visible here; with empty content it keeps whatever
        // visibility the layout gives it.
        if(!TextUtils.isEmpty(mAnchorNoticeOrder.getSContent())){
            mTvContent.setVisibility(View.VISIBLE);
        }
        mTvContent.setText(mAnchorNoticeOrder.getSContent());

        // The on-screen time uses buildTime with the view's context, while the calendar title on
        // confirm uses buildFullTime; both are put into the same appointment_time_tips string.
        String json = ResourceUtils.getString(R.string.appointment_time_tips,
                AppointmentDateUtil.buildTime(mAnchorNoticeOrder.getLShowTime(),mTvTime.getContext()));
        mTvTime.setText(json);

        // Created only after the checks above pass; the confirm branch relies on this instance.
        mPermissionHelper = new RxPermissionHelper(getActivity());
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_PAGE_SHOW_ADD_CALENDER);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    @Override
    public void onClick(View view) {
        // Repeated taps within RxClickUtils' fast-click window are dropped, so one confirm cannot
        // start two permission requests and two inserts.
        if (RxClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_ADD_ADD_CALENDER,"result","cancel");
                break;
            case R.id.tv_confirm:
                // The disposable is handed to addDisposable so the base dialog can tie the
                // subscription to its own lifetime. The result is true only when both permissions
                // are granted and the calendar write reports success; every other path toasts the
                // failure text.
                addDisposable(mPermissionHelper
                        //读写日历
                        .requestNoRationale(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                        .map(new Function<List<PermissionValue>, Integer>() {
                            @Override
                            public Integer apply(List<PermissionValue> permissionValues) throws Exception {
                                // type 1 表示已授权，返回第一个未授权的类型
                                for (PermissionValue value : permissionValues) {
                                    // Returns the first non-1 type in list order. For example,
                                    // types [1, 3] give 3, and the next step turns anything other
                                    // than 1 into false without touching the calendar or database.
                                    if(value.type != 1){
                                        return value.type;
                                    }
                                }
                                return 1;

                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Integer, Boolean>() {
                            @Override
                            public Boolean apply(Integer integer) throws Exception {
                                // A denied permission, a detached fragment or a missing order all
                                // end as false, so the subscriber shows the failure toast.
                                if(integer != 1){
                                    return false;
                                }
                                Context context = getContext();
                                if(context == null){
                                    return false;
                                }
                                if(mAnchorNoticeOrder == null){
                                    return false;
                                }

                                // The title is "content, nickname time " when content is present,
                                // e.g. "Final, Nick <time text> ", and " Nick <time text> " when
                                // it is empty, because the first placeholder becomes an empty
                                // string.
                                String json = ResourceUtils.getString(R.string.appointment_time_tips, AppointmentDateUtil.buildFullTime(mAnchorNoticeOrder.getLShowTime()));

                                //本地日历添加事件
                                boolean isSucceed = CalendarReminderUtils.addCalendarEvent(context,
                                        String.format("%s %s %s ", TextUtils.isEmpty(mAnchorNoticeOrder.sContent) ? "" : String.format("%s,", mAnchorNoticeOrder.sContent), mAnchorNoticeOrder.sNickName, json),
                                        null,
                                        mAnchorNoticeOrder.LShowTime,
                                        0);
                                KLog.info("add to calendar result is " + isSucceed);

                                //App本地新增预约主播数据
                                AppointmentBeanDao appointmentBeanDao = DataBaseManager.getInstance().getDaoSession().getAppointmentBeanDao();
                                AppointmentBean appointmentBean = new AppointmentBean();
                                appointmentBean.id = mAnchorNoticeOrder.lId;
                                appointmentBean.time = mAnchorNoticeOrder.LShowTime;
                                appointmentBean.anchorId = mAnchorNoticeOrder.lAnchorId;
                                appointmentBeanDao.insert(appointmentBean);
                                KLog.info("add to database");

                                return isSucceed;
                            }
                        })
                        .compose(RxThreadComposeUtil.applySchedulers())
                        .subscribe(new Consumer<Boolean>() {
                                       @Override
                                       public void accept(Boolean result) throws Exception {
                                           // 提示日历事件添加结果
                                           if(result){
                                               ToastUtil.show(R.string.niko_key_save_success, 0);
                                           }else{
                                               ToastUtil.show(R.string.appointment_add_calendar_failed, 0);
                                           }
                                           // The dialog closes only on this success path. An error
                                           // in the chain goes to the error consumer below, which
                                           // just logs and leaves the dialog open.
                                           dismiss();
                                           NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_ADD_ADD_CALENDER,"result",result?"success":"fail");
                                           KLog.info("isSucceed is " + result);
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        KLog.error(e.getMessage());
                                    }
                                }));
                break;
            default:
        }
    }
}
