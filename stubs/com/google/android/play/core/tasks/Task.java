// Stand-in for Play Core's tasks, which no registry here serves: a task that is already complete
// and successful, so a listener is called at once.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Calls back synchronously; real tasks complete later.
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }
}
