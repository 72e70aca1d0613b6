/*
 * Lets the user edit a question's title and body in a dialog backed by questions/{postId}. On
 * first creation the current postTitle and postBody are fetched into the two inputs. Update Now
 * refuses when either input is empty; otherwise it writes both fields in one update and shows a
 * toast for success or failure. postId comes from the fragment arguments, and the activity
 * captured in onAttach is the context for the builder and every toast.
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
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class UpdatePostDialog extends DialogFragment {

    private String postId;
    /**
     * Set in onAttach. The toasts in the update callback use it after the button has closed the
     * dialog.
     */
    private Activity activity;

    private View mRootView;
    private EditText mEditTextTitle, mEditTextBody;

    /** Used when the dialog is re-created, after rotation or process restore. */
    public UpdatePostDialog() {
    }

    /** The id is kept in the arguments, which a re-created dialog gets back. */
    public UpdatePostDialog(String postId) {
        Bundle args = new Bundle();
        args.putString("postId", postId);
        setArguments(args);
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // This is the layout UpdatePostDialogBinding wraps, but here the views are found with
        // findViewById, which returns null rather than throwing when an id is absent.
        mRootView = inflater.inflate(R.layout.update_post_dialog, null);
        mEditTextTitle = mRootView.findViewById(R.id.titleEditText);
        mEditTextBody = mRootView.findViewById(R.id.bodyEditText);
        // requireArguments throws IllegalStateException when no arguments were set; a missing key
        // gives null.
        postId = requireArguments().getString("postId");

        // Prefill the inputs with the current post, once they exist. A re-created dialog keeps
        // the text the user was editing instead.
        if (savedInstanceState == null) {
            FirebaseFirestore.getInstance().collection("questions")
                    .document(postId)
                    .get()
                    .addOnSuccessListener(documentSnapshot -> {
                        // Each field is filled on its own; an absent field gives null and leaves
                        // that input empty.
                        if (documentSnapshot.exists()){
                            mEditTextTitle.setText(documentSnapshot.getString("postTitle"));
                            mEditTextBody.setText(documentSnapshot.getString("postBody"));
                        }
                    });
        }

        builder.setView(mRootView)
                .setTitle("Update post")
                .setNegativeButton("Cancel", (dialogInterface, i) -> {

                    dismiss();
                })
                .setPositiveButton("Update Now", (dialogInterface, i) -> {

                    // Either empty input blocks the whole update, so neither field can be cleared.
                    // For example, title "A" with an empty body shows the toast and writes
                    // nothing.
                    if(TextUtils.isEmpty(mEditTextTitle.getText().toString())
                    || TextUtils.isEmpty(mEditTextBody.getText().toString())){

                        Toast.makeText(activity,"No text entered.",Toast.LENGTH_SHORT
                        ).show();
                    }else {
                        // This only builds a reference; nothing is read or written until update
                        // runs.
                        DocumentReference reference = FirebaseFirestore.getInstance()
                                .collection("questions")
                                .document(postId);

                        // One write for both fields, so the toast tells whether both were saved.
                        reference.update("postTitle", mEditTextTitle.getText().toString(),
                                "postBody", mEditTextBody.getText().toString())
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        // A deleted question makes the task fail, because update
                                        // does not create documents.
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
