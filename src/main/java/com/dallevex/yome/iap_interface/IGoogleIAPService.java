package com.dallevex.yome.iap_interface;

/**
 * Google 内购服务
 */
public interface IGoogleIAPService extends IIAPService {
}
