// Stand-in for the Play services completion listener: called with the finished Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
