package com.dallevex.yome.iap_interface;

/**
 * 华为内购服务
 */
public interface IHuaweiIAPService extends IIAPService {
}
