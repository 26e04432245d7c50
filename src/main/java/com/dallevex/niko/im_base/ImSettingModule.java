package com.dallevex.niko.im_base;

import com.dallevex.niko.im_base.api.IImSettingModule;

/**
 * 私信设置模块
 */
public class ImSettingModule implements IImSettingModule {
}
