/*
 * Reports whether the named module is to be forcibly disabled.
 */
package com.dallevex.hybrid.react.core;

public interface IForceDisableModuleHandler {
    boolean isDisable(String moduleName);
}
