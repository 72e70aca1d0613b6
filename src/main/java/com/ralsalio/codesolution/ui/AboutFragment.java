/*
 * Lets the signed-in user view and edit their profile text, stored in the Firestore users document
 * keyed by their uid. onViewCreated resolves that document, wires the save button and loads the
 * current values. Saving merges three trimmed fields into the document and then reloads them
 * through getUserDetails. The college field is shown but cannot be edited, so its value comes from
 * the stored document.
 */
package com.ralsalio.codesolution.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralsalio.codesolution.databinding.FragmentAboutBinding;
import com.ralsalio.codesolution.dialog.CustomToast;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AboutFragment extends Fragment {

    /**
     * Set in onCreateView and read later by the click listener and the Firestore listeners.
     */
    private FragmentAboutBinding binding;
    private FirebaseUser currentUser;
    /**
     * Stays null when no user is signed in; both the save path and the load path test currentUser
     * before using it.
     */
    private DocumentReference reference;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentAboutBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.collageEditText.setEnabled(false);
        binding.collageEditText.setFocusable(false);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        FirebaseFirestore mFirestore = FirebaseFirestore.getInstance();

        if (currentUser != null) {
            reference = mFirestore.collection("users")
                    .document(currentUser.getUid());
        }


        binding.profileSave.setOnClickListener(v -> {
            // Disabled before any check so a second tap cannot start another write; the completion
            // listener turns it back on, or the line below does when a field is empty.
            binding.profileSave.setEnabled(false);
            Editable name = binding.nameEditText.getText();
            Objects.requireNonNull(name);
            if (!name.toString().isEmpty()) {
                Editable collage = binding.collageEditText.getText();
                Objects.requireNonNull(collage);
                if (!collage.toString().isEmpty()) {
                    Editable about = binding.aboutEditText.getText();
                    Objects.requireNonNull(about);
                    if (!about.toString().isEmpty()) {

                        Map<String, Object> map = new HashMap<>();
                        map.put("about", binding.aboutEditText.getText().toString().trim());
                        map.put("collageName", binding.collageEditText.getText().toString().trim());
                        map.put("name", binding.nameEditText.getText().toString().trim());


                        if (currentUser != null) {
                            // Merge overwrites only about, collageName and name, leaving other
                            // keys such as totalPost in place, and creates the document if it does
                            // not exist.
                            reference.set(map, SetOptions.merge())
                                    .addOnCompleteListener(task -> {
                                        binding.profileSave.setEnabled(true);
                                        // The user may have left this tab before the write
                                        // finished; the toast needs the fragment's context.
                                        if (getContext() != null)
                                            CustomToast.alertToast(requireContext(), getLayoutInflater(),view);
                                        // Runs after success or failure alike, refilling the
                                        // fields from what is stored.
                                        getUserDetails();
                                    });
                        }

                        return;
                    }
                }
            }

            binding.profileSave.setEnabled(true);

        });


        // Fills the form once the view exists; no listener keeps it updated afterwards.
        getUserDetails();


    }

    private void getUserDetails() {
        if (currentUser != null) {
            reference.get()
                    .addOnSuccessListener(documentSnapshot -> {
                        // A missing document leaves the fields as they are; an existing document
                        // without any one of the three string keys makes requireNonNull throw.
                        if (documentSnapshot.exists()) {
                            binding.nameEditText.setText(Objects.requireNonNull(documentSnapshot.getString("name")));
                            binding.collageEditText.setText(Objects.requireNonNull(documentSnapshot.getString("collageName")));
                            binding.aboutEditText.setText(Objects.requireNonNull(documentSnapshot.getString("about")));
                        }
                    });
        }
    }
}
