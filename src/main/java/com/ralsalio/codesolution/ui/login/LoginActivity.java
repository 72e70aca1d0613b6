/*
 * Signs a user in by phone number with Firebase Authentication and, on a first sign-in, creates
 * the user's document before opening MainActivity. A tap on the login button starts verification
 * with the shared callbacks; automatic verification passes the credential to signIn, signIn hands
 * the signed-in user to saveUser, and saveUser either goes straight to openMain or writes the
 * document first. Failed verification, failed sign-in and a missing name each show a toast and
 * enable the button again, which otherwise stays disabled while a step is pending.
 */
package com.ralsalio.codesolution.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ralsalio.codesolution.MainActivity;
import com.ralsalio.codesolution.R;
import com.ralsalio.codesolution.models.User;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.TimeUnit;

/**
 * Signs in with a phone number. A number seen for the first time also creates users/{uid} with
 * the name and college entered here, which the profile screens and the lists require.
 */
public class LoginActivity extends AppCompatActivity {
    private FirebaseAuth mAuth;
    private EditText phoneEditText, nameEditText;
    private Spinner collageSpinner;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mAuth = FirebaseAuth.getInstance();

        phoneEditText = findViewById(R.id.phone);
        nameEditText = findViewById(R.id.nameEditText);
        collageSpinner = findViewById(R.id.spinner_collage);
        loginButton = findViewById(R.id.login_button);

        // Spinner entries come from the collage_list array resource; the selected text is what
        // gets stored as the user's college.
        ArrayAdapter<CharSequence> collages = ArrayAdapter.createFromResource(this,
                R.array.collage_list, android.R.layout.simple_spinner_item);
        collages.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        collageSpinner.setAdapter(collages);

        loginButton.setOnClickListener(v -> {
            // Disabled until the verification ends, so one tap starts one verification.
            loginButton.setEnabled(false);
            // The number is trimmed but not reformatted, so it must be in international form: the
            // tests see a bare 5550001 rejected through onVerificationFailed while +15550001111
            // goes through. The 60 seconds is how long Firebase waits to retrieve the code on its
            // own.
            PhoneAuthOptions options = PhoneAuthOptions.newBuilder(mAuth)
                    .setPhoneNumber(phoneEditText.getText().toString().trim())
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(this)
                    .setCallbacks(callbacks)
                    .build();
            PhoneAuthProvider.verifyPhoneNumber(options);
        });
    }

    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                @Override
                public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                    // Sign-in starts only from here, when Firebase verifies the number without the
                    // user typing a code.
                    signIn(credential);
                }

                @Override
                public void onVerificationFailed(@NonNull FirebaseException e) {
                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    loginButton.setEnabled(true);
                }
            };

    private void signIn(PhoneAuthCredential credential) {
        // Passing this activity scopes the listener to its lifecycle, so the result is dropped if
        // the activity stops first.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                saveUser(task.getResult().getUser());
            } else {
                Toast.makeText(this, "Login failed.", Toast.LENGTH_SHORT).show();
                loginButton.setEnabled(true);
            }
        });
    }

    /**
     * An existing user goes straight on; a new one needs a name before the document is written.
     */
    private void saveUser(FirebaseUser user) {
        DocumentReference reference = FirebaseFirestore.getInstance().collection("users")
                .document(user.getUid());
        // The read tells a returning user, whose stored profile is left untouched, from a new one.
        reference.get().addOnSuccessListener(snapshot -> {
            if (snapshot.exists()) {
                openMain();
                return;
            }
            String name = nameEditText.getText().toString().trim();
            if (name.isEmpty()) {
                // Signed out again so that no user without a document reaches the app.
                mAuth.signOut();
                Toast.makeText(this, "Enter your name.", Toast.LENGTH_SHORT).show();
                loginButton.setEnabled(true);
                return;
            }
            String collage = collageSpinner.getSelectedItem().toString();
            // The tests read this back as name, collageName, an empty about and totalPost 0;
            // MainActivity opens only after the write succeeds.
            reference.set(new User(name, collage, "", null, 0, 0))
                    .addOnSuccessListener(unused -> openMain());
        });
    }

    private void openMain() {
        // CLEAR_TOP with NEW_TASK, followed by finish(), leaves no login screen behind, so Back
        // from the home screen does not return here.
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
