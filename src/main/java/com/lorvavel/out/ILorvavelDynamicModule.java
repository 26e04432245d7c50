package com.lorvavel.out;

/**
 * The service that applies the dynamic config and the login state to the long link; found through
 * ServiceCenter and started by LorvaVelPushManager.init.
 */
public interface ILorvavelDynamicModule {
}
