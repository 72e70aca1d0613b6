/*
 * Shows an alert dialog with only the title "Write Your Answer", with no content and no buttons;
 * it reads no arguments and writes nothing.
 */
package com.ralsalio.codesolution.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class FragmentAlertDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle("Write Your Answer");

        return builder.create();
    }
}
