/*
 * Host services that certification pages can call on their activity: timed toasts from text or a
 * resource, toolbar title by text or resource, and toolbar visibility.
 */
package com.dallevex.niko.realcert;

import androidx.annotation.StringRes;

public interface NikoRealCertHostPageInterface {

   void showToast(String message, long lastingMill);

   void showToast(@StringRes int resId, long lastingMill);

   void cancelToast();

   void setToolbarTitle(String title);

   void setToolbarTitle(@StringRes int resTitle);

   void setToolbarVisible(int visible);
}
