/*
 * Declares no methods; any use of it is purely as a type.
 */
package com.duowan.biz.api;

public interface IDynamicActiveModule {
}
