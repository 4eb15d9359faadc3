/*
 * Fixes the base launcher to the StartActivityForResult contract: launch takes an Intent and the
 * callback receives an ActivityResult with the result code and data.
 */
package com.selveto.nexo.base.launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContracts;

public class StartActivityForResultLauncher extends BaseActivityResultLauncher<Intent, ActivityResult> {
    public StartActivityForResultLauncher(ActivityResultCaller caller) {
        super(caller, new ActivityResultContracts.StartActivityForResult());
    }
}
