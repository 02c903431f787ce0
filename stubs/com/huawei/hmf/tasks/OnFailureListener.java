// Stand-in for Huawei HMF tasks (not served here): failure callback of a Task.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
