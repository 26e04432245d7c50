/*
 * Stand-in for Huawei HMF's OnFailureListener (com.huawei.hmf.tasks), which no registry serves.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
