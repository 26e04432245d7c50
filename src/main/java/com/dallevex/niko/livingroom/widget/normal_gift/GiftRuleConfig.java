/*
 * Holds process-wide rule tables for gift and combo effects: backgrounds by gift count, on-screen
 * remain durations by gift value, combo backgrounds and digit images by combo count, and a single
 * ambilight rule. The static add methods append to lists on one shared instance, which is obtained
 * through the Singleton helper. The find methods scan a list in insertion order and return the
 * first rule whose range contains the value, or null if none does. A rule's maximum of MAX_UNLIMIT
 * means it has no upper bound.
 */
package com.dallevex.niko.livingroom.widget.normal_gift;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.dallevex.niko.base.utils.Singleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GiftRuleConfig {
    /**
     * Sentinel for an open upper bound. A rule with min 100 and max -1 matches 100, 5000, and any
     * larger value.
     */
    public static final int MAX_UNLIMIT = -1;

    private final List<BackgroundRule> mBackgroundRuleList = new ArrayList<>();
    private final List<RemainRule> mRemainRuleList = new ArrayList<>();
    private final List<ComboBackgroundRule> mComboBackgroundRuleList = new ArrayList<>();
    private final List<ComboResRule> mComboResRuleList = new ArrayList<>();
    /**
     * Only one ambilight rule exists. setComboAmbilightRule replaces it, and the getter returns
     * null until it has been set.
     */
    private ComboAmbilightRule mComboAmbilightRule;

    private static final Singleton<GiftRuleConfig, Void> sComboConfig = new Singleton<GiftRuleConfig, Void>() {
        @Override
        protected GiftRuleConfig newInstance(Void param) {
            return new GiftRuleConfig();
        }
    };

    private GiftRuleConfig() {
        // 私有化
    }

    public static void addBackgroundRule(int minGiftCount, int maxGiftCount, int giftCountIncreaseAnimDuration,
                                         @NonNull Pair<Integer, Float>... backgroundAnimPairArray) {
        // An empty varargs array is rejected the same way as null, with a NullPointerException.
        // Calling with no pairs therefore throws.
        if (backgroundAnimPairArray == null || backgroundAnimPairArray.length == 0) {
            throw new NullPointerException("Background Anim Pair Array can't be null!");
        }
        // Rules are kept in call order, which decides the winner when ranges overlap.
        sComboConfig.getInstance().mBackgroundRuleList.add(new BackgroundRule(minGiftCount, maxGiftCount, giftCountIncreaseAnimDuration,
                backgroundAnimPairArray));
    }

    public static void addRemainRule(int minGiftValue, int maxGiftValue, int remainDuration) {
        sComboConfig.getInstance().mRemainRuleList.add(new RemainRule(minGiftValue, maxGiftValue, remainDuration));
    }

    public static void addComboBackgroundRule(int minComboCount, int maxComboCount, int backgroundRes) {
        sComboConfig.getInstance().mComboBackgroundRuleList.add(new ComboBackgroundRule(minComboCount, maxComboCount, backgroundRes));
    }

    /**
     * The constructor takes the digit list before the icon, so the arguments are passed in a
     * different order than this method receives them.
     */
    public static void addComboResRule(int minComboCount, int maxComboCount, int comboIconRes, int[] comboNumberResList) {
        sComboConfig.getInstance().mComboResRuleList.add(new ComboResRule(minComboCount, maxComboCount, comboNumberResList, comboIconRes));
    }

    public static void setComboAmbilightRule(int everyExecuteCount, int comboAmbilightRes) {
        sComboConfig.getInstance().mComboAmbilightRule = new ComboAmbilightRule(everyExecuteCount, comboAmbilightRes);
    }

    /**
     * Both bounds are inclusive and the first match wins. With rules [1,9] then [5,-1], a count of
     * 7 returns the first rule, 20 returns the second, and 0 returns null.
     */
    public static BackgroundRule findBackGroundRule(int giftCount) {
        for (BackgroundRule backgroundRule : sComboConfig.getInstance().mBackgroundRuleList) {
            if (giftCount >= backgroundRule.getMinGiftCount()) {
                if (backgroundRule.isMaxGiftCountUnlimit() || giftCount <= backgroundRule.getMaxGiftCount()) {
                    return backgroundRule;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same first-match, inclusive-range scan as findBackGroundRule, applied to gift
     * value. It returns null when no range contains the value.
     */
    public static RemainRule findRemainRule(int giftValue) {
        for (RemainRule remainRule : sComboConfig.getInstance().mRemainRuleList) {
            if (giftValue >= remainRule.getMinGiftValue()) {
                if (remainRule.isMaxGiftValueUnlimit() || giftValue <= remainRule.getMaxGiftValue()) {
                    return remainRule;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same first-match scan over combo background rules. It returns null when no rule
     * covers the combo count.
     */
    public static ComboBackgroundRule findComboBackgroundRule(int comboCount) {
        for (ComboBackgroundRule comboBackgroundRule : sComboConfig.getInstance().mComboBackgroundRuleList) {
            if (comboCount >= comboBackgroundRule.getMinComboCount()) {
                if (comboBackgroundRule.isMaxComboCountUnlimit() || comboCount <= comboBackgroundRule.getMaxComboCount()) {
                    return comboBackgroundRule;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same first-match scan over combo resource rules. It returns null when no rule
     * covers the combo count.
     */
    public static ComboResRule findComboResRule(int comboCount) {
        for (ComboResRule comboResRule : sComboConfig.getInstance().mComboResRuleList) {
            if (comboCount >= comboResRule.getMinComboCount()) {
                if (comboResRule.isMaxComboCountUnlimit() || comboCount <= comboResRule.getMaxComboCount()) {
                    return comboResRule;
                }
            }
        }
        return null;
    }

    public static ComboAmbilightRule getComboAmbilightRule() {
        return sComboConfig.getInstance().mComboAmbilightRule;
    }

    public static class BackgroundRule {
        private int mMinGiftCount;
        private int mMaxGiftCount;
        private int mGiftCountIncreaseAnimDuration;
        /**
         * Stores the caller's array reference as given. Its element types are Integer and Float,
         * but this class does not read the contents.
         */
        private Pair<Integer, Float>[] mBackgroundAnimPairArray;

        public BackgroundRule(int minGiftCount, int maxGiftCount, int giftCountIncreaseAnimDuration,
                              @NonNull Pair<Integer, Float>[] backgroundAnimPairArray) {
            this.mMinGiftCount = minGiftCount;
            this.mMaxGiftCount = maxGiftCount;
            this.mGiftCountIncreaseAnimDuration = giftCountIncreaseAnimDuration;
            this.mBackgroundAnimPairArray = backgroundAnimPairArray;
        }

        public int getMinGiftCount() {
            return mMinGiftCount;
        }

        public int getMaxGiftCount() {
            return mMaxGiftCount;
        }

        public int getGiftCountIncreaseAnimDuration() {
            return mGiftCountIncreaseAnimDuration;
        }

        public boolean isMaxGiftCountUnlimit() {
            return mMaxGiftCount == MAX_UNLIMIT;
        }

        @NonNull
        public Pair<Integer, Float>[] getBackgroundAnimPairArray() {
            return mBackgroundAnimPairArray;
        }

        @Override
        public String toString() {
            return "BackgroundRule{" +
                    "mMinGiftCount=" + mMinGiftCount +
                    ", mMaxGiftCount=" + mMaxGiftCount +
                    ", mGiftCountIncreaseAnimDuration=" + mGiftCountIncreaseAnimDuration +
                    ", mBackgroundAnimPairArray=" + Arrays.toString(mBackgroundAnimPairArray) +
                    '}';
        }
    }

    public static class RemainRule {
        private int mMinGiftValue;
        private int mMaxGiftValue;
        private int mRemainDuration;

        public RemainRule(int minGiftValue, int maxGiftValue, int remainDuration) {
            this.mMinGiftValue = minGiftValue;
            this.mMaxGiftValue = maxGiftValue;
            this.mRemainDuration = remainDuration;
        }

        public int getMinGiftValue() {
            return mMinGiftValue;
        }

        public int getMaxGiftValue() {
            return mMaxGiftValue;
        }

        public int getRemainDuration() {
            return mRemainDuration;
        }

        public boolean isMaxGiftValueUnlimit() {
            return mMaxGiftValue == MAX_UNLIMIT;
        }

        @Override
        public String toString() {
            return "RemainRule{" +
                    "mMinGiftValue=" + mMinGiftValue +
                    ", mMaxGiftValue=" + mMaxGiftValue +
                    ", mRemainDuration=" + mRemainDuration +
                    '}';
        }
    }

    public static class ComboBackgroundRule {
        private int mMinComboCount;
        private int mMaxComboCount;
        private
        @DrawableRes
        int mBackgroundRes;

        public ComboBackgroundRule(int minComboCount, int maxComboCount, int backgroundRes) {
            this.mMinComboCount = minComboCount;
            this.mMaxComboCount = maxComboCount;
            this.mBackgroundRes = backgroundRes;
        }

        public int getMinComboCount() {
            return mMinComboCount;
        }

        public int getMaxComboCount() {
            return mMaxComboCount;
        }

        public int getBackgroundRes() {
            return mBackgroundRes;
        }

        public boolean isMaxComboCountUnlimit() {
            return mMaxComboCount == MAX_UNLIMIT;
        }

        @Override
        public String toString() {
            return "ComboBackgroundRule{" +
                    "mMinComboCount=" + mMinComboCount +
                    ", mMaxComboCount=" + mMaxComboCount +
                    ", mBackgroundRes=" + mBackgroundRes +
                    '}';
        }
    }

    public static class ComboResRule {
        private int mMinComboCount;
        private int mMaxComboCount;
        /**
         * Filled at construction with one Integer per array element, in array order. A null array
         * makes the for-each loop throw NullPointerException.
         */
        private List<Integer> mComboNumberResList;
        private int mComboIconRes;

        public ComboResRule(int minComboCount, int maxComboCount, int[] comboNumberResList, int comboIconRes) {
            this.mMinComboCount = minComboCount;
            this.mMaxComboCount = maxComboCount;
            this.mComboIconRes = comboIconRes;

            mComboNumberResList = new ArrayList<>();
            for (int res : comboNumberResList) {
                mComboNumberResList.add(res);
            }
        }

        public int getMinComboCount() {
            return mMinComboCount;
        }

        public int getMaxComboCount() {
            return mMaxComboCount;
        }

        /**
         * Returns the internal list itself, so any change a caller makes alters this rule. This is
         * the List form that ComboNumberLayout.setNumberResList accepts.
         */
        public List<Integer> getComboNumberRes() {
            return mComboNumberResList;
        }

        public int getComboIconRes() {
            return mComboIconRes;
        }

        public boolean isMaxComboCountUnlimit() {
            return mMaxComboCount == MAX_UNLIMIT;
        }

        @Override
        public String toString() {
            return "ComboResRule{" +
                    "mMinComboCount=" + mMinComboCount +
                    ", mMaxComboCount=" + mMaxComboCount +
                    ", mComboNumberResList=" + mComboNumberResList +
                    ", mComboIconRes=" + mComboIconRes +
                    '}';
        }
    }

    /**
     * Pairs an execute-every count with a single drawable. Neither value is checked here.
     */
    public static class ComboAmbilightRule {
        private int mEveryExecuteCount;
        private
        @DrawableRes
        int mComboAmbilightRes;

        public ComboAmbilightRule(int everyExecuteCount, int comboAmbilightRes) {
            this.mEveryExecuteCount = everyExecuteCount;
            this.mComboAmbilightRes = comboAmbilightRes;
        }

        public int getEveryExecuteCount() {
            return mEveryExecuteCount;
        }

        public int getComboAmbilightRes() {
            return mComboAmbilightRes;
        }

        @Override
        public String toString() {
            return "ComboAmbilightRule{" +
                    "mEveryExecuteCount=" + mEveryExecuteCount +
                    ", mComboAmbilightRes=" + mComboAmbilightRes +
                    '}';
        }
    }
}
