/*
 * Shows a dialog with a text input for answering a question. On Submit, it saves the answer to
 * Firestore under answers/{qid}/answers with an auto-assigned id. Only after that write succeeds
 * does it read questions/{qid}. If the question exists, it raises the question's totalMessage and
 * the author's totalComment by one, first creating totalMessage with a merge write when the field
 * is absent. uid and qid travel in the fragment arguments, and the activity captured in onAttach
 * is the context for the builder and every toast.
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
import com.ralsalio.codesolution.models.Answer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CreateAnswerDialog extends DialogFragment {
    /**
     * Captured in onAttach. The button click closes the dialog, so toasts from the later Firestore
     * callbacks use this reference rather than asking the fragment for its activity.
     */
    private Activity activity;
    /**
     * Read from the arguments in onCreateDialog rather than kept from the constructor, so a
     * re-created dialog has them too.
     */
    private String uid,qid;

    private View mRootView;
    private EditText mEditText;

    /** Used when the dialog is re-created, after rotation or process restore. */
    public CreateAnswerDialog() {
    }

    /**
     * uid is stored as the answer's author and names the users document whose counter is raised;
     * qid names the question. Both are kept in the arguments, which a re-created dialog gets back.
     */
    public CreateAnswerDialog(String uid, String qid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("qid", qid);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
       // requireArguments throws IllegalStateException when no arguments were set, as with the
       // empty constructor used directly. A missing key gives null.
       uid = requireArguments().getString("uid");
       qid = requireArguments().getString("qid");
       // onAttach runs before onCreateDialog, so activity is already set here.
       final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
       LayoutInflater inflater = requireActivity().getLayoutInflater();
       // Inflated with a null parent because the AlertDialog supplies the container.
       mRootView = inflater.inflate(R.layout.add_answer_dialog, null);
       mEditText = mRootView.findViewById(R.id.answerEditText);

       builder.setView(mRootView)
               .setTitle("Write your answer")
               .setNegativeButton("Cancel", (dialogInterface, i) -> {

                   dismiss();
               })
               .setPositiveButton("Submit", (dialogInterface, i) -> {

                   // Only zero-length text is refused; text made only of spaces counts as entered
                   // and is saved.
                   if(TextUtils.isEmpty(mEditText.getText().toString())){
                       Toast.makeText(activity,"No text entered.",Toast.LENGTH_SHORT
                       ).show();
                   }else {

                       // The timestamp comes from the device clock at the moment of submit.
                       final Answer answer = new Answer(mEditText.getText().toString(),
                               new Timestamp(new Date()),
                               0,
                               uid,
                               new ArrayList<String>()
                       );

                       // document() with no argument picks a new random id on the client, so each
                       // submit adds a new answer and never overwrites an existing one.
                       final DocumentReference reference = FirebaseFirestore.getInstance()
                               .collection("answers").document(qid)
                               .collection("answers").document();

                       // Counters change only after the answer write succeeds; a failed write
                       // says so.
                       reference.set(answer).addOnCompleteListener(new OnCompleteListener<Void>() {
                           @Override
                           public void onComplete(@NonNull Task<Void> task) {
                               if (task.isSuccessful()) {
                                   // The question is read to learn whether the counter field
                                   // exists. If the question document is missing, both counters
                                   // are skipped and the answer stays saved.
                                   FirebaseFirestore.getInstance()
                                           .collection("questions")
                                           .document(qid).get()
                                           .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                       @Override
                                       public void onSuccess(DocumentSnapshot documentSnapshot) {
                                           if (documentSnapshot.exists()){
                                               // With the field present, both increments are sent
                                               // without waiting for each other. The server applies
                                               // them, so answers submitted at the same time each
                                               // count. Their results are not checked, and the
                                               // toast appears once they are sent.
                                               if (documentSnapshot.contains("totalMessage")){
                                                   FirebaseFirestore.getInstance()
                                                           .collection("questions")
                                                           .document(qid)
                                                           .update("totalMessage",FieldValue.increment(1))
                                                   ;
                                                   // Raises the count once for each answer this uid
                                                   // submits here. update fails if the users document
                                                   // does not exist, and nothing here observes that
                                                   // failure.
                                                   FirebaseFirestore.getInstance()
                                                           .collection("users")
                                                           .document(uid)
                                                           .update("totalComment",FieldValue.increment(1))
                                                   ;

                                                   Toast.makeText(activity,"Submit Successfully. ",
                                                           Toast.LENGTH_SHORT).show();

                                               }else {

                                                   // Create the counter first, then count this answer
                                                   Map<String, Object> msg = new HashMap<>();
                                                   // merge keeps the question's other fields. Example:
                                                   // no field, incremented by 0 to 0, then the increment
                                                   // below gives 1; a count another answer made meanwhile
                                                   // is kept.
                                                   msg.put("totalMessage",FieldValue.increment(0));

                                                   // The two increments wait for this write. If it
                                                   // fails, neither counter moves and no toast appears.
                                                   FirebaseFirestore.getInstance()
                                                           .collection("questions")
                                                           .document(qid).set(msg, SetOptions.merge())
                                                           .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                               @Override
                                                               public void onSuccess(Void unused) {

                                                                   FirebaseFirestore.getInstance()
                                                                           .collection("questions")
                                                                           .document(qid)
                                                                           .update("totalMessage",FieldValue.increment(1))
                                                                   ;
                                                                   FirebaseFirestore.getInstance()
                                                                           .collection("users")
                                                                           .document(uid)
                                                                           .update("totalComment",FieldValue.increment(1))
                                                                   ;

                                                                   Toast.makeText(activity,"Submit Successfully. ",Toast.LENGTH_SHORT).show();
                                                               }
                                                           });
                                               }
                                           }
                                       }
                                   });
                               } else {
                                   // The answer write failed, so no counter was touched.
                                   Toast.makeText(activity,"Submit failed.",Toast.LENGTH_SHORT).show();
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
