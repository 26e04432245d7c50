/*
 * Keeps the host's chosen dice count and base stake as LiveData for a settings screen. Both values
 * load from the "game_preference" store at construction, defaulting to 3 dice and 10. The setters
 * change only the LiveData; nothing is written back until saveData is called.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

import androidx.annotation.IntDef;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dallevex.niko.base.utils.SharedPreferenceManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于主播设置游戏

 模式设置：1骰子模式，3骰子模式，5骰子模式

 底注设置：10钻，50钻，100钻
 */
public class ZilchSettingViewModel extends ViewModel {


    public static final String ZILCH_DICE_SUM = "zilch_dice_sum";
    public static final String ZILCH_DIAMOND_SUM = "zilch_diamond_sum";

    public static final int DICE_SUM_1 = 1;
    public static final int DICE_SUM_3 = 3;
    public static final int DICE_SUM_5 = 5;


    /**
     * The IntDef is source-only, so lint flags other literals passed to the setters, but nothing
     * checks the values at run time.
     */
    @IntDef({DICE_SUM_1, DICE_SUM_3, DICE_SUM_5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DICE_SUM {
    }

    public static final int DIAMOND_SUM_10 = 10;
    public static final int DIAMOND_SUM_50 = 50;
    public static final int DIAMOND_SUM_100 = 100;


    @IntDef({DIAMOND_SUM_10, DIAMOND_SUM_50, DIAMOND_SUM_100})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DIAMOND_SUM {
    }

    MutableLiveData<Integer> mDiceSum = new MutableLiveData<>();
    MutableLiveData<Integer> mDiamondSum = new MutableLiveData<>();


    public ZilchSettingViewModel() {
        init();
    }

    private void init() {

        // setValue here means the view model must be constructed on the main thread.
        mDiceSum.setValue(SharedPreferenceManager.ReadIntPreferences("game_preference", ZILCH_DICE_SUM, DICE_SUM_3));
        mDiamondSum.setValue(SharedPreferenceManager.ReadIntPreferences("game_preference", ZILCH_DIAMOND_SUM, DIAMOND_SUM_10));

    }

    public LiveData<Integer> getDiceSum() {
        return mDiceSum;
    }

    public void setDiceSum(@DICE_SUM int diceSum) {
        mDiceSum.setValue(diceSum);
    }

    public LiveData<Integer> getDiamondSum() {
        return mDiamondSum;
    }

    public void setDiamondSum(@DIAMOND_SUM int diamondSum) {
        mDiamondSum.setValue(diamondSum);
    }


    public void saveData() {
        // init and the int setters always leave both values set, so unboxing getValue here cannot
        // meet null.
        SharedPreferenceManager.WriteIntPreferences("game_preference", ZILCH_DICE_SUM, mDiceSum.getValue());
        SharedPreferenceManager.WriteIntPreferences("game_preference", ZILCH_DIAMOND_SUM, mDiamondSum.getValue());
    }


}
