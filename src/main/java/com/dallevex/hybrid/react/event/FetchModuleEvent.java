/*
 * Reports whether fetching a module succeeded, naming the module and an optional entry.
 */
package com.dallevex.hybrid.react.event;

import android.text.TextUtils;

public class FetchModuleEvent {
    public boolean success = false;
    private String moduleName = null;
    private String entryName = null;

    public FetchModuleEvent(boolean success, String moduleName, String entryName) {
        this.success = success;
        this.moduleName = moduleName;
        this.entryName = entryName;
    }

    public String moduleName() {
        // The entry name wins when set, so ("home", "detail") yields "detail"; a null or empty
        // entry falls back to "home".
        return TextUtils.isEmpty(entryName) ? moduleName : entryName;
    }

    public String toString() {
        return "success=" + success + ",moduleName=" + moduleName + ",entryName=" + entryName;
    }

}
