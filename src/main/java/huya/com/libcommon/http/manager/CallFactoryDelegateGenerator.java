/*
 * Wraps a given Call.Factory in a CallFactoryDelegate when clients are built.
 */
package huya.com.libcommon.http.manager;

import okhttp3.Call;

public interface CallFactoryDelegateGenerator {
    CallFactoryDelegate generate(Call.Factory callFactory);
}
