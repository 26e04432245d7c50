/*
 * Empty type with no members; RNDebugFWindow implements it.
 */
package com.dallevex.hybrid.react.debug.windows.menu;

public interface IMenuWindow {

}
