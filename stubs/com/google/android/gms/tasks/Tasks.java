// Stand-in for the Play services Tasks factory: makes already-completed Tasks.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult pResult) {
        return new Task<>(pResult, null);
    }

    public static <TResult> Task<TResult> forException(Exception pException) {
        if (pException == null) {
            throw new NullPointerException("exception");
        }
        return new Task<>(null, pException);
    }
}
