/*
 * Lets the user edit one answer, stored at answers/{postId}/answers/{cId}, in a dialog with one
 * input. The ids come from the fragment arguments. On first creation the current answer text is
 * fetched into the input. Update Now writes the input back to the answer field with update and
 * shows a toast with the outcome. The activity captured in onAttach is the context for the builder
 * and the toasts.
 */
package com.ralsalio.codesolution.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralsalio.codesolution.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

public class UpdateCommentDialog extends DialogFragment {

    private String postId, answer, cId;
    /**
     * Set in onAttach before onCreateDialog runs. Toasts in Firestore callbacks use it because
     * those callbacks can fire after the dialog has closed.
     */
    private Activity activity;

    /**
     * Kept so the prefill callback and the button handler can reach the same input.
     */
    private View mRootView;
    private EditText mEditText;

    /** Used when the dialog is re-created, after rotation or process restore. */
    public UpdateCommentDialog() {
    }

    /** The ids are kept in the arguments, which a re-created dialog gets back. */
    public UpdateCommentDialog(String postId, String cId) {
        Bundle args = new Bundle();
        args.putString("postId", postId);
        args.putString("cId", cId);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Reuses the layout for writing an answer; its answerEditText holds the text being edited.
        mRootView = inflater.inflate(R.layout.add_answer_dialog, null);
        mEditText = mRootView.findViewById(R.id.answerEditText);
        // The ids are read after the views exist but before the fetch that needs them.
        postId = requireArguments().getString("postId");
        cId = requireArguments().getString("cId");

        // Prefill the input with the current comment text, once the input exists. A re-created
        // dialog keeps the text the user was editing instead.
        if (savedInstanceState == null) {
            FirebaseFirestore.getInstance().collection("answers")
                    .document(postId)
                    .collection("answers")
                    .document(cId)
                    .get()
                    .addOnSuccessListener(documentSnapshot -> {
                        // A missing document leaves the input empty, and Update Now with empty
                        // input only shows a toast.
                        if (documentSnapshot.exists()){
                            // getString returns null for an absent field, which setText shows as
                            // empty.
                            mEditText.setText(documentSnapshot.getString("answer"));
                        }
                    });
        }

        builder.setView(mRootView)
                .setTitle("Update comment")
                .setNegativeButton("Cancel", (dialogInterface, i) -> {

                    dismiss();
                })
                .setPositiveButton("Update Now", (dialogInterface, i) -> {

                    // Empty input is refused, so an answer cannot be blanked through this dialog;
                    // text made only of spaces still passes.
                    if(TextUtils.isEmpty(mEditText.getText().toString())){
                        Toast.makeText(activity,"No text entered.",Toast.LENGTH_SHORT
                        ).show();
                    }else {

                        // update requires the document to exist; if it was deleted, the task fails
                        // and says so.
                        FirebaseFirestore.getInstance().collection("answers")
                                .document(postId)
                                .collection("answers")
                                .document(cId)
                                .update("answer", mEditText.getText().toString())
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        // Success means the answer field now holds the new text.
                                        // Nothing else in the document changes.
                                        if (task.isSuccessful()){
                                            Toast.makeText(activity, "Update successfully.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(activity, "Update failed.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                });

        return builder.create();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Set only once per instance; a later attach keeps the first activity.
        if (activity == null){
            activity = getActivity();
        }
    }
}
