/*
 * Returns the ReactPackage classes to use for a given version number.
 */
package com.dallevex.hybrid.react.core;

import com.facebook.react.ReactPackage;

import java.util.List;

public interface IReactModuleRegistry {
    List<Class<? extends ReactPackage>> packages(int version);
}
