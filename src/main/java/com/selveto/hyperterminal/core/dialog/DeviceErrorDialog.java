/*
 * Dialog fragment that shows an error with a title, a message and an OK button that dismisses it.
 */
package com.selveto.hyperterminal.core.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that a device could not be reached: a title, a message and an OK button.
 */
public class DeviceErrorDialog extends DialogFragment {
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_MESSAGE = "arg_message";

    public static DeviceErrorDialog newInstance(String title, String message) {
        DeviceErrorDialog dialog = new DeviceErrorDialog();
        // Title and message travel in the arguments bundle so the fragment rebuilds the same text
        // when the system recreates it.
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the dialog was created without newInstance.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setMessage(requireArguments().getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, (d, which) -> dismiss())
                .create();
    }
}
