package com.ralsalio.codesolution;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsalio.codesolution.adapters.OnItemClick;
import com.ralsalio.codesolution.adapters.PaginateAdapter;
import com.ralsalio.codesolution.databinding.QuestionLayoutBinding;
import com.ralsalio.codesolution.dialog.UpdatePostDialog;
import com.ralsalio.codesolution.ui.allusers.AllUsersFragment;
import com.ralsalio.codesolution.ui.login.LoginActivity;
import com.ralsalio.codesolution.ui.mostansweredpost.MostAnswerdPostFragment;
import com.ralsalio.codesolution.ui.post.AddPostActivity;
import com.ralsalio.codesolution.ui.postdetails.PostDetailsFragment;
import com.ralsalio.codesolution.ui.profile.ProfileActivity;
import com.ralsalio.codesolution.viewmodel.MainViewModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

/**
 * The start: sends a signed-out user to login once, otherwise lists the questions of the user's
 * college, newest first. Fragments opened from the list or the menu cover it in
 * nav_host_fragment_content_main, and Back returns to it.
 */
public class MainActivity extends AppCompatActivity implements OnItemClick {
    /**
     * Read by the adapters and fragments: the signed-in user, and the college that questions are
     * stored under and filtered on.
     */
    public static FirebaseUser currentUser;
    public static String currentCollage;

    private QuestionLayoutBinding binding;
    private MainViewModel mainViewModel;
    private PaginateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QuestionLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The flag lives in the ViewModel so a recreated activity does not open login again.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        binding.postList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            if (!mainViewModel.isSigningIn()) {
                mainViewModel.setSigningIn(true);
                startActivity(new Intent(this, LoginActivity.class));
            }
            return;
        }
        if (adapter != null) {
            adapter.startListening();
            return;
        }
        // The college comes from the user's document, so the list can only be built once it is
        // read.
        FirebaseFirestore.getInstance().collection("users")
                .document(currentUser.getUid())
                .get()
                .addOnSuccessListener(snapshot -> {
                    currentCollage = snapshot.getString("collageName");
                    binding.textCurrentSearch.setText(currentCollage);
                    showQuestions();
                });
    }

    private void showQuestions() {
        Query query = FirebaseFirestore.getInstance().collection("questions")
                .whereEqualTo("collage", currentCollage)
                .orderBy("timestamp", Query.Direction.DESCENDING);
        adapter = new PaginateAdapter(query, this, this) {
            @Override
            protected void onDataChanged() {
                binding.viewEmpty.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        };
        binding.postList.setAdapter(adapter);
        // The read may finish after the activity has stopped; onStart starts it then.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            adapter.startListening();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.stopListening();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.mostAnswerdPostFragment) {
            showFragment(new MostAnswerdPostFragment());
        } else if (id == R.id.addPostActivity) {
            startActivity(new Intent(this, AddPostActivity.class));
        } else if (id == R.id.profileActivity) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (id == R.id.allUsersFragment) {
            showFragment(new AllUsersFragment());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Puts the fragment over the list; the back stack entry lets Back return to what was shown.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_content_main, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onItemId(DocumentSnapshot snapshot) {
        Bundle args = new Bundle();
        args.putString("postId", snapshot.getId());
        PostDetailsFragment fragment = new PostDetailsFragment();
        fragment.setArguments(args);
        showFragment(fragment);
    }

    @Override
    public void onItemUpdate(DocumentSnapshot snapshot) {
        new UpdatePostDialog(snapshot.getId()).show(getSupportFragmentManager(), "Edit");
    }
}
