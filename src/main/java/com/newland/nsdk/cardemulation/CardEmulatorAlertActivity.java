/*
 * Shows a blocking warning dialog on top of a transparent activity. showDevWarning packs the title
 * and message into the intent. onCreate makes the activity window invisible and calls
 * showAlertDialog, which reads those extras. The dialog cannot be cancelled, and its OK button
 * finishes the activity; onDestroy then dismisses the dialog.
 */
package com.newland.nsdk.cardemulation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class CardEmulatorAlertActivity extends Activity {
    /**
     * Kept so onDestroy can dismiss a still-showing dialog; it is null after destruction.
     */
    public AlertDialog dialog;

    public static void closeActivity(CardEmulatorAlertActivity activity) {
        activity.finishSafely();
    }

    public final void showAlertDialog() {
        final String title = getIntent().getStringExtra("title");
        String alertMessage = getIntent().getStringExtra("message");

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);

        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(alertMessage);
        // With cancel disabled and onBackPressed empty, the OK button is the only way to close the
        // dialog and the activity.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Close the activity
                closeActivity(CardEmulatorAlertActivity.this);
            }
        });

        // Create the AlertDialog object
        dialog = dialogBuilder.create();
        Window window = dialog.getWindow();
        if (null != window) {
            // The dim-behind flag is cleared and set again with a 0.6 dim amount, so content under
            // the dialog darkens while the host window itself stays undimmed.
            int flag = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.clearFlags(flag);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.addFlags(flag);
            window.setDimAmount(0.6f);
            window.setWindowAnimations(0);
            window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();

        // A transparent background with no dim or animation leaves only the dialog visible.
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen decor.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(0);
        window.setDimAmount(0f); // 背景不变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        showAlertDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving its activity.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public final void finishSafely() {
        // Skips finish when the activity is already finishing, so repeated OK taps do not call it
        // twice.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * show a alert dialog specially for development use warning
     *
     * @param context       Context of parent process.
     * @param nsdkName      NSDK name
     * @param nsdkBuildInfo NSDK build info
     */
    public static void showDevWarning(Context context, String nsdkName, String nsdkBuildInfo) {
        Intent intent = new Intent(context, CardEmulatorAlertActivity.class);
        String title = "Warning!";
        intent.putExtra("title", title);
        intent.putExtra("message", String.format("%s %s is for development use only. Not for production.", nsdkName, nsdkBuildInfo));
        // NEW_TASK is required because the caller may pass a non-activity context, such as the
        // provider context from CardEmulationInitProvider.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 让返回键失效
     */
    @Override
    public void onBackPressed() {

    }
}
