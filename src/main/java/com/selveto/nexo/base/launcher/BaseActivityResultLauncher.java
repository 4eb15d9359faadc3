/*
 * Wraps one Activity Result API registration so that each launch can pass its own result callback.
 * The constructor registers a forwarding lambda once, launch stores the callback and starts the
 * request, and the lambda hands the result to whichever callback was stored most recently.
 */
package com.selveto.nexo.base.launcher;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.Objects;

public class BaseActivityResultLauncher<I, O> {
    ActivityResultLauncher<I> launcher;
    ActivityResultCallback<O> callback;

    /**
     * Registration happens here, so the Activity Result API requires constructing this before the
     * caller reaches the STARTED state.
     */
    public BaseActivityResultLauncher(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
        launcher = caller.registerForActivityResult(contract, result -> {
            // If no launch on this instance has stored a callback, the result is dropped.
            if (callback != null) {
                callback.onActivityResult(result);
            }
        });
    }

    public void launch(I input, ActivityResultCallback<O> callback) {
        this.callback = Objects.requireNonNull(callback, "callback can't be null!");
        launcher.launch(input);
    }
}
