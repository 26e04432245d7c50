/*
 * Registers listeners that receive a guid string through onGuid.
 */
package com.dallevex.mtp.hyns.api;

public interface NSLaunchApi {

    void addGuidListener(NSGuidListener listener);

    interface NSGuidListener {
        void onGuid(String guid);
    }
}
