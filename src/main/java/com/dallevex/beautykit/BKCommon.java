/*
 * Constants shared by the render wrappers. HBKEffects holds single-bit flags that callers OR
 * together and pass to BKRenderWrapper.enableEffects or disableEffects. BKRenderParams names the
 * parameters read and written through the typed get and set methods there. The wrapper sends a
 * parameter's ordinal to native code as its id, so an entry's position is what identifies it.
 */
package com.dallevex.beautykit;

public class BKCommon {

    /**
     * Each flag occupies its own bit, so flags combine without overlap; for example
     * HBKEffectSkinGrind | HBKEffectSkinWhite is 1 | 4 = 5, and each can be tested back out with
     * &.
     */
    public class HBKEffects {
        /*皮肤磨皮*/
        public static final int HBKEffectSkinGrind = 1;

        public static final int HBKEffectFaceBeautify = (1 << 1);

        public static final int HBKEffectSkinWhite = (1 << 2);

        public static final int HBKEffectMakeup = (1 << 3);

        public static final int HBKEffectFacialWarp = (1 << 4);

        public static final int HBKEffectExaggeratedWarp = (1 << 5);

        public static final int HBKEffectFaceMesh = (1 << 6);

        public static final int HBKEffectSticker = (1 << 7);

        public static final int HBKEffectCommonFilter = (1 << 8);

        public static final int HBKEffectColorAdjust = (1 << 9);

        public static final int HBKEffectOtherFilter = (1 << 10);

        public static final int HBKEffectStandardTextRender = (1 << 11);

        public static final int HBKEffectRhythmFilter = (1 << 12);

        public static final int HBKAllEffects = (1 << 13);
    }

    /**
     * Native code sees only the ordinal, counted from kThinFace at 0 (kOpacity is 29), so
     * inserting, removing or reordering entries changes the id that every later entry sends.
     */
    public enum BKRenderParams {
        kThinFace,
        kScaleChin,
        kSmallFace,
        kCutFace,
        kBrightEye,
        kForeHead,
        kCheekbone,
        kLowerjawbone,
        kBoneRadius,
        kBoneRang,
        kBoneStrength,
        kChinRadius,
        kChinRang,
        kChinStrength,
        kEyeLength,
        kEyeRadius,
        kFaceRadius,
        kFaceRang,
        kFaceStrength,
        kLeftBone,
        kLeftChin,
        kLeftFace,
        kNose,
        kRightBone,
        kRightChin,
        kRightFace,
        kMiddleChinRang,
        kMiddleChinStrength,
        kMiddleChinRadius,
        kOpacity,
        kWhiteness2,
        kContrast,
        kHue,
        kSaturation,
        kBalance,
        kTemperature,
        kThinBody,
        kMakeupShowLandmarks,
        kLocalMouthShapeIntensity,
        kLocalEyeDistanceIntensity,
        kLocalEyeRotationIntensity,
        kLocalThinNoseIntensity,
        kLocalElongateNoseIntensity,
        kLocalEnlargeEyesIntensity,
        kLocalEyebrowPositionIntensity,
        kLocalEyebrowThicknessIntensity,
        kLocalEyebrowShapeIntensity,
        kLocalEyebrowRotationIntensity,
        kLocalEyebrowExchangeIntensity,
        kLocalFaceWarpEnable,
        kConventionalFilterStrength,
        kCommonFilterStrength,
        kUsePureMeshFaceWarp,
        kSkinWhiteType,
        kExaggeratedWarpActionsDataPath,
        kCommonStickerTransform,
        kBigEyeType,
        kOthersFilterType,
        kSkinGrindType,
        kSharpnessIntensity,
        kDarkCircleIntensity,
        kNasolabialFoldsIntensity,
        kFont,
        kRenderTextConfigurations,
        kProjM,
        kViewM,
        kARTransform,
        kBlusherMakeupIntensity,
        kEyeShadowsMakeupIntensity,
        kEyeLinesMakeupIntensity,
        kEyeLashesMakeupIntensity,
        kConsMakeupIntensity,
        kWhitenTeethMakeupIntensity,
        kColorLipMakeupIntensity,
        kShadowTextureMakeupIntensity,
        kRhythmEffectFilterEnable,
        /**
         * Being last, its ordinal is 76, the number of parameters declared before it.
         */
        kBKRenderParamCount,
    }

}
