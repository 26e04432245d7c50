package com.duowan.ark.framework.service;

import java.util.Map;

/**
 * Names the implementation class of each service interface, for ServiceCenter.
 */
public abstract class AbsServiceRegister {

    /**
     * Interface class name to implementation class name.
     */
    public abstract Map<String, String> getServicesMap();

    /**
     * Implementations that replace the usual ones in the test environment.
     */
    public abstract Map<Class<?>, String> getTestServicesMap();

    public abstract void onRegisterSuccess(Class<?> xClass);

    public abstract void onRegisterFail(Class<?> xClass);
}
