/*
 * Creates a new question after checking that the title and body are not empty. It adds a Post to
 * the Firestore questions collection, then increments totalPost on the author's users document and
 * returns to MainActivity. A non-cancelable progress dialog and a disabled button cover the time
 * both writes take. With no signed-in user, onStart sends the user to LoginActivity instead.
 */
package com.ralsalio.codesolution.ui.post;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsalio.codesolution.MainActivity;
import com.ralsalio.codesolution.databinding.ActivityAddPostBinding;
import com.ralsalio.codesolution.models.Post;
import com.ralsalio.codesolution.ui.login.LoginActivity;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AddPostActivity extends AppCompatActivity {

    private ActivityAddPostBinding binding;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    private FirebaseFirestore mFirestore;
    /**
     * Despite its name, this is a reference to the questions collection; it stays null when nobody
     * was signed in at creation.
     */
    private CollectionReference documentReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAddPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();

        if (currentUser != null) {
            mFirestore = FirebaseFirestore.getInstance();
            documentReference = mFirestore.collection("questions");
        }

        // An empty title or body ends the click without any message.
        binding.addBtn.setOnClickListener(view -> {
            Editable title = binding.postTitleEditText.getText();
            Objects.requireNonNull(title);
            if (!title.toString().isEmpty()) {
                Editable body = binding.postBodyEditText.getText();
                Objects.requireNonNull(body);
                if (!body.toString().isEmpty()) {


                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.setTitle("Please Wait");
                    progressDialog.setMessage("Uploading....");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    binding.addBtn.setEnabled(false);

                    // Taken from the device clock at the moment of the tap, not from the server.
                    Timestamp timestamp = new Timestamp(new Date());
                    List<String> like_arrays = new ArrayList<>();

                    // The text is stored untrimmed, the three numeric arguments start at zero with
                    // an empty list, and MainActivity.currentCollage is read at this moment.
                    Post post = new Post(currentUser.getUid(),
                            binding.postTitleEditText.getText().toString(),
                            binding.postBodyEditText.getText().toString(),
                            timestamp,
                            0,
                            0,
                            0,
                            like_arrays,
                            MainActivity.currentCollage);

                    documentReference.add(post)
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {


                                    // Runs only after the post is stored. The two writes are
                                    // separate, so if this increment fails the post remains and
                                    // the listener still navigates away.
                                    FirebaseFirestore.getInstance()
                                            .collection("users")
                                            .document(currentUser.getUid())
                                            .update("totalPost", FieldValue.increment(1))
                                            .addOnCompleteListener(task1 -> {
                                                progressDialog.dismiss();
                                                binding.addBtn.setEnabled(true);
                                                // CLEAR_TOP with NEW_TASK brings MainActivity to the
                                                // top and clears the activities above it.
                                                startActivity(new Intent(AddPostActivity.this, MainActivity.class)
                                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                                                finish();
                                            });

                                }
                            }).addOnFailureListener(e -> {
                                // Only re-enables the form; the user gets no error message and
                                // stays on this screen.
                                progressDialog.dismiss();
                                binding.addBtn.setEnabled(true);

                            });
                }
            }


        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // currentUser is read once in onCreate, so this check sees the sign-in state from creation
        // time.
        if (currentUser==null){
            startActivity(new Intent(AddPostActivity.this,LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; MainActivity is then started with the same flags used
        // after a successful post.
        super.onBackPressed();
        startActivity(new Intent(AddPostActivity.this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
