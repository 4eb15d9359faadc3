/*
 * Shows a warning dialog from any Context by starting this activity in its own task. The static
 * show puts the title and message into extras. onCreate makes the activity's window transparent
 * and undimmed, so only the dialog is seen, and showAlertDialog reads the extras back to build it.
 * The dialog cannot be cancelled and back presses are ignored, so its OK button is the only way
 * out; onDestroy dismisses a dialog still showing.
 */
package com.newland.nsdk.core.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class NSDKSystemAlertActivity extends Activity {
    private AlertDialog alertDialog;

    private void showAlertDialog() {
        String title = getIntent().getStringExtra("title");
        String message = getIntent().getStringExtra("message");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        // OK is the only path that finishes the activity, because the dialog is non-cancelable and
        // back is overridden.
        builder.setPositiveButton("OK", (dialog, which) -> finishActivity());
        alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // The dim flag is cleared and then added again; the window ends with dim behind at 0.6
            // and the blur-behind flag set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.6f);
            window.setWindowAnimations(0);
            window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
        alertDialog.show();
    }


    public static void show(Context context, String product, String module) {
        Intent intent = new Intent(context, NSDKSystemAlertActivity.class);
        intent.putExtra("title", "Warning!");
        // For product "P" and module "M" the message reads "P M is for development use only. Not
        // for production."
        intent.putExtra("message", String.format("%s %s is for development use only. Not for production.", product, module));
        // Needed when context is not an Activity, since startActivity from such a context requires
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(0);
        window.setDimAmount(0f);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        showAlertDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving its activity's window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = null;
    }

    private void finishActivity() {
        // Skips finish when the activity is already finishing, so a repeated click does nothing.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Left empty so back cannot close the warning.
     */
    @Override
    public void onBackPressed() {

    }
}
