/*
 * Holds an optional Activity fixed at construction and returns it from a final getter; onCreate
 * accepts the saved state and has an empty body.
 */
package com.dallevex.hybrid.react.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class ReactActivityDelegate {
  @Nullable
  private final Activity mActivity;

  public ReactActivityDelegate(@Nullable Activity activity) {
    mActivity = activity;
  }

  @Nullable
  public final Activity getActivity() {
    return mActivity;
  }

  public void onCreate(Bundle savedInstanceState) {
  }
}
