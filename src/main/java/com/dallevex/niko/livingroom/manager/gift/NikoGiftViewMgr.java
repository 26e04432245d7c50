/*
 * Holds the gift panel's shared UI state as one process-wide instance: selected gift, tool and
 * backpack item, chosen count, panel state, current tab, plus event streams for backpack sends and
 * combo sends. Screens read and observe these through the getters. Each selection property is
 * mirrored into a BehaviorSubject of NullableHolder, so observers can also see "nothing selected".
 * Every subject is registered in mSubjectList, and clear() completes them all and drops the
 * instance, so the next getInstance() starts again from defaults. A first-time send guide flag is
 * kept in shared preferences rather than in memory.
 */
package com.dallevex.niko.livingroom.manager.gift;

import android.annotation.SuppressLint;

import com.duowan.Show.BaggageGoodsItem;
import com.duowan.Show.PropsItem;
import com.duowan.Show.ToolGoodsItem;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.livingroom.model.impl.NikoBackpackListModel;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NikoGiftViewMgr {

    /**
     * Written only inside the synchronized block of getInstance but read outside it; volatile
     * makes the double-checked creation see a fully built instance.
     */
    private static volatile NikoGiftViewMgr sInstance;

    public static final int CLEAR_COMBO_VIEW = 1; //清除连送礼物数



    public static final int STATE_NONE = 0; //默认
    public static final int STATE_COMBO = 1; //连送礼物
    /**
     * RxJava 2 subjects reject null items, so a possibly absent selection travels wrapped in this
     * holder; isEmpty() reports the no-selection case.
     */
    public static class NullableHolder<T> {

        public final T item;

        public NullableHolder(T item) {
            this.item = item;
        }

        public NullableHolder() {
            this(null);
        }

        public boolean isEmpty() {
            return item == null;
        }

        @Override
        public String toString() {
            return "NullableHolder{" +
                    "item=" + item +
                    '}';
        }
    }

    @SuppressLint({"RxLeakedSubscription", "RxSubscribeOnError", "CheckResult"})
    private NikoGiftViewMgr() {
        // mSubjectList and mBaggageNumList are declared below, but field initializers run before
        // this body, so both lists already exist here. Each subject is registered so release() can
        // complete it, and the count starts at 1.
        mGiftSelectedCount = DependencyProperty.createDefault(1);
        mSubjectList.add(mGiftSelectedCount);
        mGiftSelectedProps = DependencyProperty.create();
        mSubjectList.add(mGiftSelectedProps);
        mGiftSelectedTools = DependencyProperty.create();
        mSubjectList.add(mGiftSelectedTools);
        mGiftSelectedBaggage = DependencyProperty.create();
        mSubjectList.add(mGiftSelectedBaggage);
        mGiftViewState = DependencyProperty.createDefault(STATE_NONE);
        mSubjectList.add(mGiftViewState);
        mGiftTab = DependencyProperty.createDefault(0);
        mSubjectList.add(mGiftTab);
        // Plain PublishSubjects replay nothing, so a subscriber only gets sends and combo events
        // emitted after it subscribes.
        mGiftSendingBaggage = PublishSubject.create();
        mSubjectList.add(mGiftSendingBaggage);
        mComboViewSubject = PublishSubject.create();
        mSubjectList.add(mComboViewSubject);

        //数据共享
        mGiftSelectedPropsNullableSubject = BehaviorSubject.createDefault(new NullableHolder<>());
        mSubjectList.add(mGiftSelectedPropsNullableSubject);
        mGiftSelectedToolsNullableSubject = BehaviorSubject.createDefault(new NullableHolder<>());
        mSubjectList.add(mGiftSelectedToolsNullableSubject);
        mGiftSelectedBaggageNullableSubject = BehaviorSubject.createDefault(new NullableHolder<>());
        mSubjectList.add(mGiftSelectedBaggageNullableSubject);

        // Every new selection is re-emitted wrapped in a holder; these subscriptions stay active
        // until release() completes the source properties.
        mGiftSelectedProps.subscribe(item -> mGiftSelectedPropsNullableSubject.onNext(new NullableHolder<>(item)));
        mGiftSelectedTools.subscribe(item -> mGiftSelectedToolsNullableSubject.onNext(new NullableHolder<>(item)));
        mGiftSelectedBaggage.subscribe(item -> mGiftSelectedBaggageNullableSubject.onNext(new NullableHolder<>(item)));


        // Fixed quantity choices offered for backpack items, in this order: 1, 10, 99, 188, 999.
        mBaggageNumList.add(1);
        mBaggageNumList.add(10);
        mBaggageNumList.add(99);
        mBaggageNumList.add(188);
        mBaggageNumList.add(999);


    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from both building one.
     */
    public static NikoGiftViewMgr getInstance() {
        if (sInstance == null) {
            synchronized (NikoGiftViewMgr.class) {
                if (sInstance == null) {
                    sInstance = new NikoGiftViewMgr();
                }
            }
        }
        return sInstance;
    }

    /**
     * Completes every registered subject, so their observers get onComplete; a completed subject
     * then ignores any later onNext.
     */
    private void release() {
        for (Subject subject : mSubjectList) {
            subject.onComplete();
        }
    }

    /**
     * After this, the next getInstance() builds a new manager with default values, while anyone
     * still holding the old subjects keeps the completed ones. The backpack list model is cleared
     * as well.
     */
    public static void clear() {
        if (sInstance != null) {
            sInstance.release();
        }
        sInstance = null;

        NikoBackpackListModel.getInstance().clear();
    }


    //数据列表
    private final List<Subject> mSubjectList = new ArrayList<>();

    //当前选中多少个
    private DependencyProperty<Integer> mGiftSelectedCount;

    //礼物列表选中礼物
    private DependencyProperty<PropsItem> mGiftSelectedProps;

    //礼物列表选中工具
    private DependencyProperty<ToolGoodsItem> mGiftSelectedTools;

    //礼物列表选中背包物品
    private DependencyProperty<BaggageGoodsItem> mGiftSelectedBaggage;


    //礼物view状态,
    private DependencyProperty<Integer> mGiftViewState;

    //礼物当前tab页面
    private DependencyProperty<Integer> mGiftTab;

    //背包发送礼物之前的记录
    private PublishSubject<BaggageGoodsItem> mGiftSendingBaggage;

    //礼物连送
    private PublishSubject<GiftDataEvent> mComboViewSubject;

    /**
     * Seeded with an empty holder, so a new subscriber immediately receives "nothing selected"
     * until a real selection arrives.
     */
    private BehaviorSubject<NullableHolder<PropsItem>> mGiftSelectedPropsNullableSubject;
    private BehaviorSubject<NullableHolder<ToolGoodsItem>> mGiftSelectedToolsNullableSubject;
    private BehaviorSubject<NullableHolder<BaggageGoodsItem>> mGiftSelectedBaggageNullableSubject;

    private List<Integer> mBaggageNumList = new ArrayList<>();

    /**
     * Drops non-positive entries from the selected gift's own vSelectNum list in place, then
     * returns a copy of it. For example, [0, 1, 10, -5] leaves [1, 10] in the item and in the
     * result. With no selected gift, or no list, the result is empty.
     */
    public List<Integer> getSelectedGiftNumList() {
        List<Integer> ret = new ArrayList<>();
        final PropsItem item = getGiftSelectedProps().getPropertiesValue();
        if (item != null && item.vSelectNum != null) {
            for (Iterator<Integer> iterator = item.vSelectNum.iterator(); iterator.hasNext(); ) {
                final Integer integer = iterator.next();
                if (integer <= 0) {
                    iterator.remove();
                }
            }
            ret.addAll(item.vSelectNum);
        }
        return ret;
    }

    /**
     * Returns the shared list itself, not a copy, so any change a caller makes is seen by every
     * later caller.
     */
    public List<Integer> getSelectedBaggageNumList() {
        return mBaggageNumList;
    }

    public DependencyProperty<ToolGoodsItem> getGiftSelectedTools() {
        return mGiftSelectedTools;
    }

    public DependencyProperty<BaggageGoodsItem> getGiftSelectedBaggage() {
        return mGiftSelectedBaggage;
    }

    public DependencyProperty<PropsItem> getGiftSelectedProps() {
        return mGiftSelectedProps;
    }

    public DependencyProperty<Integer> getGiftSelectedCount() {
        return mGiftSelectedCount;
    }

    public DependencyProperty<Integer> getGiftViewState() {
        return mGiftViewState;
    }

    public DependencyProperty<Integer>  getGiftTab() {
        return mGiftTab;
    }

    /**
     * Values held by mGiftTab; its default of 0 equals TAB_GIFT.
     */
    public static final int TAB_GIFT = 0;
    public static final int TAB_BAGGAGE = 1;
    public static final int TAB_TOOL = 2;

    public PublishSubject<BaggageGoodsItem> getGiftSendingBaggage() {
        return mGiftSendingBaggage;
    }

    public PublishSubject<GiftDataEvent> getComboViewSubject() {
        return mComboViewSubject;
    }


    /**
     * Reads true until notNeedShowSendGiftGuild() has stored false, so the guide shows only until
     * it is dismissed once.
     */
    public boolean isNeedShowSendGiftGuild(){
        return SharedPreferenceManager.ReadBooleanPreferences("ShowSendGiftGuild.xml", "isFirst", true);
    }

    public void notNeedShowSendGiftGuild(){
        SharedPreferenceManager.WriteBooleanPreferences("ShowSendGiftGuild.xml", "isFirst", false);
    }


    public BehaviorSubject<NullableHolder<PropsItem>> getGiftSelectedPropsNullableSubject() {
        return mGiftSelectedPropsNullableSubject;
    }

    public BehaviorSubject<NullableHolder<ToolGoodsItem>> getGiftSelectedToolsNullableSubject() {
        return mGiftSelectedToolsNullableSubject;
    }

    public BehaviorSubject<NullableHolder<BaggageGoodsItem>> getGiftSelectedBaggageNullableSubject() {
        return mGiftSelectedBaggageNullableSubject;
    }
}
