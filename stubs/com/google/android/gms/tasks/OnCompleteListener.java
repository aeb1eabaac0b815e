// Stand-in for the GMS OnCompleteListener: told when a Task is done, failed or not.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
