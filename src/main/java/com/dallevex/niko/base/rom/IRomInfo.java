/*
 * Shared string constants naming ROM families and version labels; as interface fields they are
 * implicitly public static final, so callers and implementers read them directly.
 */
package com.dallevex.niko.base.rom;

public interface IRomInfo {
    String OTHER_MOBILE_ROM = "other";
    String HUAWEI = "huawei";
    String HUWEI_EMUI_3_1 = "3.1";
    String HUAWEI_EMUI_4_0 = "4.0";
    String XIAOMI = "xiaomi";
    String XIAOMI_V5 = "5";
    String XIAOMI_V6 = "6";
    String XIAOMI_V7 = "7";
    String XIAOMI_V8 = "8";
    String XIAOMI_OTHER = "xiaomiVersionOther";
    String FLYME = "flyme";
    String QIKU = "qiku";
    String OPPO = "oppo";
    String VIVO = "vivo";
}
