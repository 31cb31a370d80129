// Stand-in for the Play services Task: no background work here, so every Task is already complete
// when it is handed out (made by Tasks.forResult / Tasks.forException) and listeners run at once.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult mResult;
    private final Exception mException;

    Task(TResult pResult, Exception pException) {
        mResult = pResult;
        mException = pException;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    /** The failure, or null when the task succeeded. */
    public Exception getException() {
        return mException;
    }

    /** The result; a failed task throws a RuntimeException wrapping its failure. */
    public TResult getResult() {
        if (mException != null) {
            throw new RuntimeException(mException);
        }
        return mResult;
    }

    /** Like getResult(), but a failure that is an X is thrown as itself. */
    public <X extends Throwable> TResult getResult(Class<X> pExceptionType) throws X {
        if (mException != null && pExceptionType.isInstance(mException)) {
            throw pExceptionType.cast(mException);
        }
        return getResult();
    }

    /** Runs the listener right away on the calling thread, since the task is already complete. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> pListener) {
        pListener.onComplete(this);
        return this;
    }
}
