/*
 * Turns the overlay's result callback into a CallbackFuture completion, passing each result
 * through, including null on cancel.
 */
package com.selveto.hyperterminal.terminal.authentication.view;

import com.selveto.nexo.base.future.CallbackFuture;

public class DynamicCodeFuture extends CallbackFuture<String> implements DynamicCodeFloatingView.DynamicCodeListener {
    @Override
    public void onResult(String dynamicCode) {
        super.onResponse(dynamicCode);
    }
}
