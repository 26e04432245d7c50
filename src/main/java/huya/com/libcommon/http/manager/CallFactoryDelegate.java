/*
 * Call factory that wraps another factory handed to it through delegate.
 */
package huya.com.libcommon.http.manager;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public interface CallFactoryDelegate extends Call.Factory {
    void delegate(@NotNull Call.Factory callFactory);
}
