/*
 * Java front for the native beauty renderer. The constructor hands the app's AssetManager to
 * native code and creates the native object, whose address is kept as a long handle and passed
 * with every later call. Callers then size the texture, enable effect bits, set parameters by
 * BKRenderParams, push per-frame detection results such as faces, hands and body masks, and call
 * draw; uninit releases the object. Face data from HBKFace objects is copied into fixed, reused
 * arrays sized for five faces before a single native call.
 */
package com.dallevex.beautykit;

import android.content.Context;
import android.content.res.AssetManager;

public class BKRenderWrapper {

    private static final String TAG = "BKRenderWrapper";

    static {
        // Loaded once with the class, so every native method here resolves before the first
        // instance is built.
        System.loadLibrary("hybeautykit");
    }

    private Context mContext;
    /**
     * Native object address; 0 means not yet created or already released.
     */
    private long mNativeObjectPtr = 0;

    /**
     * Static, so it can be called without an instance and before any native object exists.
     */
    public static native boolean checkLicense(Context context, String providerAuthority);

    public BKRenderWrapper(Context context) {
        mContext = context;
        // Asset access is handed to native code first, then init() creates the native object, so a
        // finished constructor leaves a live handle.
        SetAssetManager(mNativeObjectPtr, mContext.getAssets());
        init();
    }
    private void init(){
        // The guard keeps an existing native object: the constructor already creates one, so a
        // later init(width, height) reuses it and only sets the texture size.
        if(mNativeObjectPtr == 0){
            mNativeObjectPtr = Init();
        }
    }
    /**
     * If uninit had cleared the handle, this creates a new native object before setting the
     * texture size on it.
     */
    public void init(int width,int height){
        init();
        SetTextureSize(mNativeObjectPtr, width, height);
    }

    public void setTextureSize(int width, int height) {
        SetTextureSize(mNativeObjectPtr, width, height);
    }

    public void setDisPlayRect(int x, int y, int width, int height) {
        SetDisPlayRect(mNativeObjectPtr, x, y, width, height);
    }

    public void setEnableLogs(boolean enable) {
        // No handle is passed, so the setting is not tied to this instance's native object.
        SetEnableLogs(enable);
    }

    /**
     * Takes an OR of HBKEffects bits; for example 1 | (1 << 2) = 5 passes skin grind and skin
     * white in one call.
     */
    public void enableEffects(int effects) {
        EnableEffects(mNativeObjectPtr,effects);
    }

    public void disableEffects(int effects) {
        DisableEffects(mNativeObjectPtr, effects);
    }

    public void setFloatParam(BKCommon.BKRenderParams param, float value) {
        // The enum ordinal is the id native code receives; kThinFace sends 0 and
        // kCommonFilterStrength sends 51.
        SetFloatParam(mNativeObjectPtr,param.ordinal(),value);
    }

    public void setIntParam(BKCommon.BKRenderParams param, int value) {
        SetIntParam(mNativeObjectPtr,param.ordinal(),value);
    }

    public void setBoolParam(BKCommon.BKRenderParams param, boolean value) {
        SetBoolParam(mNativeObjectPtr,param.ordinal(),value);
    }

    public void setStringParam(BKCommon.BKRenderParams param, String value) {
        // A null is dropped here, so it never reaches native code and no call is made.
        if(value == null){
            return;
        }
        SetStringParam(mNativeObjectPtr,param.ordinal(),value);
    }

    public float getFloatParam(BKCommon.BKRenderParams param) {
        return GetFloatParam(mNativeObjectPtr,param.ordinal());
    }

    public int getIntParam(BKCommon.BKRenderParams param) {
        return GetIntParam(mNativeObjectPtr,param.ordinal());
    }

    public boolean getBoolParam(BKCommon.BKRenderParams param) {
        return GetBoolParam(mNativeObjectPtr,param.ordinal());
    }

    public String getStringParam(BKCommon.BKRenderParams param) {
        return GetStringParam(mNativeObjectPtr,param.ordinal());
    }

    /**
     * Five faces at most; every buffer below holds this many faces' worth of data, e.g. facePoints
     * is 5 × 106 points × 2 coordinates = 1060 floats.
     */
    private int MAX_FACE_COUNT = 5;
    /**
     * Buffers are allocated once and reused on every setFaces call without being cleared, so slots
     * not written this frame keep values from an earlier frame.
     */
    private float[] facePoints = new float[MAX_FACE_COUNT * 106 * 2];
    private float[] extraPoints = new float[MAX_FACE_COUNT * 134 * 2];
    private boolean[] hasExtraPoints = new boolean[MAX_FACE_COUNT];
    /**
     * Two points (x, y) per face, so four floats per face.
     */
    private float[] eyeballCenters = new float[MAX_FACE_COUNT * 2 * 2];
    private float[] eyeballPoints = new float[MAX_FACE_COUNT * 38 * 2];
    private boolean[] hasEyeballPoints = new boolean[MAX_FACE_COUNT];
    private int[] faceRects = new int[MAX_FACE_COUNT * 4];
    private float[] yaws = new float[MAX_FACE_COUNT];
    private float[] pitchs = new float[MAX_FACE_COUNT];
    private float[] rolls = new float[MAX_FACE_COUNT];
    private int[] faceIDs = new int[MAX_FACE_COUNT];
    private float[] eyeDistanceses = new float[MAX_FACE_COUNT];

    public void setFaces(HBKFace[] faces) {
        // A null array still reaches native code, with a face count of 0 and the current buffers.
        if (faces == null) {
            setFaceInfo(0, facePoints, faceRects, yaws, pitchs, rolls, faceIDs, eyeDistanceses,
                    hasExtraPoints, extraPoints, hasEyeballPoints, eyeballCenters,
                    eyeballPoints, 38);
            return;
        }

        // Caps the count at MAX_FACE_COUNT; with 7 faces only the first 5 are copied and 5 is sent
        // as the count.
        int count = Math.min(faces.length, MAX_FACE_COUNT);
        // Write positions for the packed arrays; each advances only when its face supplies that
        // data, so if one face lacks points106 the next face's points move into its slot.
        int facePointIndex = 0;
        int extraPointIndex = 0;
        int eyeballPointIndex = 0;
        int faceRectIndex = 0;
        for (int i = 0; i < count; i++) {
            // A null entry in the array throws NullPointerException here.
            HBKFace face = faces[i];
            if (face.getPoints106() != null) {
                float[] points106 = face.getPoints106();
                // Copies interleaved x, y pairs: point j comes from indices 2j and 2j+1, so face 0
                // fills facePoints[0..211] and face 1 fills [212..423]; points106 needs at least
                // 212 floats or the copy throws ArrayIndexOutOfBoundsException.
                for (int j = 0; j < 106; j++) {
                    facePoints[facePointIndex] = points106[j * 2];
                    facePoints[facePointIndex + 1] = points106[j * 2 + 1];
                    facePointIndex += 2;
                }
            }

            if (face.getExtraFacePoints() != null) {
                float[] extrapoints = face.getExtraFacePoints();
                // The flag is indexed by face slot i and tells native code whether extra points
                // were supplied; the points themselves need at least 268 floats.
                hasExtraPoints[i] = true;
                for (int j = 0; j < 134; ++j) {
                    extraPoints[extraPointIndex] = extrapoints[j * 2];
                    extraPoints[extraPointIndex + 1] = extrapoints[j * 2 + 1];
                    extraPointIndex += 2;
                }
            } else {
                hasExtraPoints[i] = false;
            }

            // 添加瞳孔中心点到推理数组里面
            if (face.getEyeballCenterPoints2() != null) {
                // Unlike the packed arrays, centers go to fixed slot i * 4, so face 1 always uses
                // indices 4 to 7; no presence flag is set, and a null leaves the earlier frame's
                // values in place.
                eyeballCenters[i * 4 + 0] = face.getEyeballCenterPoints2()[0];
                eyeballCenters[i * 4 + 1] = face.getEyeballCenterPoints2()[1];
                eyeballCenters[i * 4 + 2] = face.getEyeballCenterPoints2()[2];
                eyeballCenters[i * 4 + 3] = face.getEyeballCenterPoints2()[3];
            }

            // 添加眼球相关的点到推理数组
            if (face.getEyeballContourPoints38() != null) {

                // Contour data needs at least 76 floats (38 points × 2); the flag is kept per face
                // slot while the points themselves are packed.
                hasEyeballPoints[i] = true;
                for (int j = 0; j < 38; ++j) {
                    eyeballPoints[eyeballPointIndex] = face.getEyeballContourPoints38()[j * 2];
                    eyeballPoints[eyeballPointIndex + 1] = face.getEyeballContourPoints38()[j * 2 + 1];
                    eyeballPointIndex += 2;
                }
            } else {
                hasEyeballPoints[i] = false;
            }

            if (face.getRect() != null) {
                // Stored as left, top, width, height, each cast to int, which truncates toward
                // zero: a rect spanning 10.7 to 50.2 horizontally gives left 10 and width 39.
                faceRects[faceRectIndex] = (int)face.getRect().left;
                faceRects[faceRectIndex + 1] = (int)face.getRect().top;
                faceRects[faceRectIndex+2] = (int)face.getRect().width();
                faceRects[faceRectIndex+3] = (int)face.getRect().height();
                faceRectIndex+=4;
            }
            yaws[i] = face.getYaw();
            pitchs[i] = face.getPitch();
            rolls[i] = face.getRoll();
            faceIDs[i] = face.getFaceId();
            // Always sent as 0; nothing in HBKFace supplies an eye distance.
            eyeDistanceses[i] = 0;
        }

        // 38 is the contour point count per face, matching the eyeballPoints layout built above.
        setFaceInfo(count, facePoints, faceRects, yaws, pitchs, rolls, faceIDs, eyeDistanceses,
                hasExtraPoints, extraPoints, hasEyeballPoints, eyeballCenters,
                eyeballPoints, 38);
    }

    /**
     * Passes caller-owned arrays straight through, so callers with their own buffers can skip
     * setFaces; the arrays must follow the same layout that setFaces builds.
     */
    public void setFaceInfo(int countFace, float[] facePoints,
                            int[] faceRects, float[] yaws, float[] pitchs, float[] rolls,
                            int[] faceIDs, float[] eyeDistances,
                            boolean[] hasExtraPoints,float[] extraPoints,
                            boolean[] hasEyeballPoints,float[] eyeballCenters,
                            float[] eyeballPoints, int countContourPoint) {

        SetFaceInfo(mNativeObjectPtr, countFace, facePoints,
                faceRects, yaws, pitchs, rolls,
                faceIDs, eyeDistances,
                hasExtraPoints,extraPoints, hasEyeballPoints,eyeballCenters,
                eyeballPoints, countContourPoint);
    }

    public void setHandInfo(float[] handKps,float[] handRects) {
        SetHandInfo(mNativeObjectPtr, handKps, handRects);
    }

    public void setBodySegmentInfo(byte[] mask,int width,int height,int pixelBytes) {
        SetBodySegmentInfo(mNativeObjectPtr, mask, width, height, pixelBytes);
    }

    public void setInputTextureTransform(float[] transform){
        // Null is ignored and no native call is made.
        if(transform == null){
            return;
        }
        SetInputTextureTransform(mNativeObjectPtr, transform);
    }

    public void switchEffect(String path) {
        if(path == null){
            return;
        }
        // The single-argument form defaults enableMutiSticker to true.
        switchEffect(path, true);
    }

    public void switchEffect(String path, boolean enableMutiSticker) {
        if(path == null){
            return;
        }
        SwitchEffect(mNativeObjectPtr, path, enableMutiSticker);
    }

    /**
     * Plain holder filled by the caller and applied by setFacialWarpParams; a new instance starts
     * with each field at 0.5 or 0.0 as written.
     */
    public static class HBKFacialWarpParam {
        public boolean isFacialRoundUseMesh = false;
        public float mouthShapeIntensity = 0.5f;
        public float eyeDistanceIntensity = 0.5f;
        public float eyeRotationIntensity = 0.5f;
        public float thinNoseIntensity = 0.0f;
        public float elongateNoseIntensity = 0.0f;
        public float enlargeEyesIntensity = 0.0f;
        public float eyebrowPositionIntensity = 0.5f;
        public float eyebrowThicknessIntensity = 0.5f;
        public float eyebrowShapeIntensity = 0.0f;
        public float eyebrowRotationIntensity = 0.5f;
        public float eyebrowExchangeIntensity = 0.5f;

        public float  thinFaceIntensity = 0.0f;
        public float  scaleChinIntensity = 0.5f;
        public float  smallFaceIntensity = 0.0f;
        public float  cutFaceIntensity = 0.0f;
        public float  brightEyeIntensity = 0.0f;

        public float  foreheadIntensity = 0.5f;
        public float  cheekboneIntensity = 0.0f;
        public float  lowerjawboneIntensity = 0.0f;

    }

    public void setFacialWarpParams(HBKFacialWarpParam param) {
        // The mesh flag goes through its own native call before the float intensities. Every field
        // is sent on each call, so fields left unchanged overwrite values set earlier through
        // setFloatParam. A null param throws NullPointerException.
        SetFaceWarpType(mNativeObjectPtr, param.isFacialRoundUseMesh);
        setFloatParam(BKCommon.BKRenderParams.kLocalMouthShapeIntensity, param.mouthShapeIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLocalEyeDistanceIntensity, param.eyeDistanceIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLocalEyeRotationIntensity, param.eyeRotationIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLocalThinNoseIntensity, param.thinNoseIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLocalElongateNoseIntensity, param.elongateNoseIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLocalEnlargeEyesIntensity, param.enlargeEyesIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLocalEyebrowPositionIntensity, param.eyebrowPositionIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLocalEyebrowThicknessIntensity, param.eyebrowThicknessIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLocalEyebrowShapeIntensity, param.eyebrowShapeIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLocalEyebrowRotationIntensity, param.eyebrowRotationIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLocalEyebrowExchangeIntensity, param.eyebrowExchangeIntensity);

        setFloatParam(BKCommon.BKRenderParams.kForeHead, param.foreheadIntensity);
        setFloatParam(BKCommon.BKRenderParams.kCheekbone, param.cheekboneIntensity);
        setFloatParam(BKCommon.BKRenderParams.kLowerjawbone, param.lowerjawboneIntensity);

        setFloatParam(BKCommon.BKRenderParams.kThinFace, param.thinFaceIntensity);
        setFloatParam(BKCommon.BKRenderParams.kScaleChin, param.scaleChinIntensity);
        setFloatParam(BKCommon.BKRenderParams.kSmallFace, param.smallFaceIntensity);
        setFloatParam(BKCommon.BKRenderParams.kCutFace, param.cutFaceIntensity);
        setFloatParam(BKCommon.BKRenderParams.kBrightEye, param.brightEyeIntensity);
    }

    public void setCommonFilterIntensity(float strength) {
        // Shorthand for setFloatParam with kCommonFilterStrength.
        setFloatParam(BKCommon.BKRenderParams.kCommonFilterStrength, strength);
    }

    public int draw(int inputTexId) {
        return Draw(mNativeObjectPtr, inputTexId);
    }

    public void uninit() {
        // Zeroing after release makes repeated uninit calls no-ops; init(width, height) can then
        // create a new native object.
        if(mNativeObjectPtr != 0){
            Uninit(mNativeObjectPtr);
            mNativeObjectPtr = 0;
        }
    }

    public void onTouchBegin(float x, float y, int id) {
        // Coordinates and pointer id go straight to native code; the wrapper keeps no touch state,
        // so callers supply the begin, move and end sequence themselves.
        OnTouchBegin(mNativeObjectPtr, x, y, id);
    }

    public void onTouchMove(float x, float y, int id) {
        OnTouchMove(mNativeObjectPtr, x, y, id);
    }

    public void onTouchEnd(float x, float y, int id) {
        OnTouchEnd(mNativeObjectPtr, x, y, id);
    }

    public long getVersionCode() {
        // No handle is passed, so version queries do not depend on a live native object.
        return GetVersionCode();
    }

    public String getSDKVersionName() {
        return GetVersionName();
    }

    private native void SetAssetManager(long handle, AssetManager assetManager);

    private native void SetTextureSize(long handle, int width, int height);

    private native void SetDisPlayRect(long handle, int x, int y, int width, int height);

    private native void SetEnableLogs(boolean enable);

    private native void SetFaceInfo(long handle, int countFace,
                                    float[] facePoints,
                                    int[] faceRects, float[] yaws, float[] pitchs, float[] rolls,
                                    int[] faceIDs, float[] eyeDistances,
                                    boolean[] hasExtraPoints,float[] extraPoints,
                                    boolean[] hasEyeballPoints, float[] eyeballCenters,
                                    float[] eyeballPoints, int countContourPoint);

    private native void SetHandInfo(long handle,float[] handKps, float[] handRects);

    private native void SetBodySegmentInfo(long handle,byte[] mask,int width,int height,int pixelBytes);

    private native void SwitchEffect(long handle, String path, boolean enableMutiSticker);

    private native void SetResourcesPath(long handle, String resRoot);

    private native void EnableEffects(long handle, int effects);

    private native void DisableEffects(long handle, int effects);

    private native void SetFloatParam(long handle, int param, float value);

    private native void SetIntParam(long handle, int param, int value);

    private native void SetBoolParam(long handle, int param, boolean value);

    private native void SetStringParam(long handle, int param, String value);

    private native float GetFloatParam(long handle, int param);

    private native int GetIntParam(long handle, int param);

    private native boolean GetBoolParam(long handle, int param);

    private native String GetStringParam(long handle, int param);

    private native void SetInputTextureTransform(long handle, float[] transform);

    private native void SetFaceWarpType(long handle, boolean isUseMesh);

    private native int Draw(long handle, int inputTexId);

    private native long Init();

    private native void Uninit(long handle);

    private native void OnTouchBegin(long handle, float x, float y, int id);

    private native void OnTouchMove(long handle, float x, float y, int id);

    private native void OnTouchEnd(long handle, float x, float y, int id);

    private native long GetVersionCode();

    private native String GetVersionName();

}
