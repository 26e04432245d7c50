package com.dallevex.niko.im_base.api;

/**
 * 私信设置模块，由 {@link IImComponent#getSettingModule()} 提供
 */
public interface IImSettingModule {
}
