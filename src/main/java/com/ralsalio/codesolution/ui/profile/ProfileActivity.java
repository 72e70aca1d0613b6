/*
 * Shows the signed-in user's profile from the "users" document named by their uid: the name, the
 * number of posts and the photo, with a default avatar when no photo URL is stored. Two tabs swap
 * an about view and a posts view into one container. Tapping the photo opens a picker, uploads the
 * chosen image to Firebase Storage and stores its URL on the user document. A user who is not
 * signed in is sent to login from onStart. Back always returns to the main screen.
 */
package com.ralsalio.codesolution.ui.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsalio.codesolution.MainActivity;
import com.ralsalio.codesolution.R;
import com.ralsalio.codesolution.databinding.ActivityProfileBinding;
import com.ralsalio.codesolution.ui.AboutFragment;
import com.ralsalio.codesolution.ui.login.LoginActivity;
import com.ralsalio.codesolution.ui.userpost.UserPostFragment;
import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class ProfileActivity extends AppCompatActivity {
    private ActivityProfileBinding binding;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    private FirebaseFirestore firestore;
    private DocumentReference reference;
    private ListenerRegistration nameListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window hides the status bar and the action bar is hidden below, so the profile
        // layout fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The theme must provide an action bar; without one this throws before the layout is used.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.hide();
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        firestore = FirebaseFirestore.getInstance();
        // The reference stays null for a signed-out user; every later use is inside a currentUser
        // check.
        if (currentUser != null) {
            reference = firestore.collection("users").document(currentUser.getUid());
        }
        getUserDetails();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The about tab is shown first; the tab buttons then replace it.
        fragmentTransaction.replace(R.id.fragmentTab, new AboutFragment());
        fragmentTransaction.commit();


        binding.aboutTab.setOnClickListener(v -> {
            showFragment(new AboutFragment());
        });
        binding.questionTab.setOnClickListener(v -> {
            showFragment(new UserPostFragment());
        });

        // The picker is limited to image MIME types.
        binding.cardView2.setOnClickListener(v -> resultLauncher.launch("image/*"));

    }

    /**
     * The launcher is registered as a field, while the activity is being constructed, since
     * registration must happen before the activity starts.
     */
    ActivityResultLauncher<String> resultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri uri) {
            // A picker closed without a choice answers null: nothing to show or upload.
            if (uri == null)
                return;
            // The local image is shown at once, before the upload ends and before Glide reloads
            // the stored URL.
            binding.cardView2.setImageURI(uri);
            uploadImage(uri);
        }
    });

    private void uploadImage(Uri imageuri) {
        if (currentUser != null) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Upload File");
            progressDialog.show();

            FirebaseStorage storage = FirebaseStorage.getInstance();
            // A fresh UUID in the object name gives each upload its own storage path, so a new
            // photo never replaces an earlier object.
            StorageReference imageReference = storage.getReference().
                    child("profile/photos" +
                            currentUser.getPhoneNumber()
                            + "/profile"
                            + UUID.randomUUID() + "jpg");

            imageReference.putFile(imageuri).addOnCompleteListener(task -> {
                // After the upload, the download URL is merged into the user document as a string,
                // which Firestore can store and every reader gets with getString. This keeps
                // the other profile fields, and the details are then reloaded. The dialog closes
                // once that write ends, and also when the link cannot be had.
                if (task.isSuccessful() && task.isComplete()) {
                    imageReference.getDownloadUrl().addOnSuccessListener(uri -> {
                        Map<String, Object> imgurl = new HashMap<>();
                        imgurl.put("profileUrl", uri.toString());
                        reference.set(imgurl, SetOptions.merge()).addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                getUserDetails();
                            }
                            progressDialog.dismiss();
                        });
                    }).addOnFailureListener(e -> progressDialog.dismiss());
                }

            }).addOnFailureListener(e -> {
                progressDialog.dismiss();
            }).addOnProgressListener(snapshot -> {
                // For 250,000 of 1,000,000 bytes this gives 25.0, shown as "25 % Uploading...".
                double progress = 100.0 * snapshot.getBytesTransferred() / snapshot.getTotalByteCount();
                progressDialog.setMessage((int) progress + " % Uploading...");
            });
        }
    }

    private void getUserDetails() {
        if (currentUser != null) {

            reference.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // A user document without "name" throws here; a missing "totalPost" is shown
                    // as the text "null", since string concatenation turns a null Long into
                    // "null".
                    binding.nametext.setText(Objects.requireNonNull(task.getResult().get("name")).toString());
                    binding.nofq.setText(task.getResult().getLong("totalPost") + "");
                    if (task.getResult().get("profileUrl") == null) {
                        binding.cardView2.setImageResource(R.drawable.avatar);
                    } else {
                        Glide.with(this).load(task.getResult().get("profileUrl")).into(binding.cardView2);
                    }
                }
            });

        }
    }

    /**
     * The transaction is not added to the back stack, so Back leaves the screen rather than
     * returning to the previous tab.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentTab, fragment);
        fragmentTransaction.commit();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart handles a missing user, so the redirect also happens when the activity comes
        // back into view.
        if (currentUser == null) {
            startActivity(new Intent(ProfileActivity.this, LoginActivity.class));
            finish();
        } else {
            // Keeps the displayed name in step with later edits to the user document, while
            // the screen is started; onStop removes the listener.
            nameListener = reference.addSnapshotListener((value, error) -> {
                if (value != null && value.exists()) {
                    binding.nametext.setText(Objects.requireNonNull(value.get("name")).toString());
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (nameListener != null) {
            nameListener.remove();
            nameListener = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP brings an existing main activity forward and closes the activities above it,
        // so Back does not pile up copies of the main screen.
        startActivity(new Intent(ProfileActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
