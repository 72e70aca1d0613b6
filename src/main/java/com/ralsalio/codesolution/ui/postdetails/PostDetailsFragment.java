/*
 * Shows one question post and its answers. The post's Firestore document in "questions" is named
 * by the required "postId" argument. One read in getData fills the title, body, date, counters and
 * the author's name and photo from "users", and adds one to the post's view count. The answers in
 * "answers/{postId}/answers" come through an AnswerAdapter, newest first, which switches between
 * the list and an empty view. The answer button opens an answer dialog for a signed-in user and
 * the login screen otherwise. Editing an answer opens an update dialog.
 */
package com.ralsalio.codesolution.ui.postdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsalio.codesolution.R;
import com.ralsalio.codesolution.adapters.AnswerAdapter;
import com.ralsalio.codesolution.databinding.FragmentPostDetailsBinding;
import com.ralsalio.codesolution.dialog.CreateAnswerDialog;
import com.ralsalio.codesolution.dialog.UpdateCommentDialog;
import com.ralsalio.codesolution.models.Post;
import com.ralsalio.codesolution.ui.login.LoginActivity;
import com.ralsalio.codesolution.utils.Util;
import com.ralsalio.codesolution.viewmodel.MainViewModel;
import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.Objects;

public class PostDetailsFragment extends Fragment implements AnswerAdapter.ItemClick {
    private FragmentPostDetailsBinding binding;
    private Post post;
    private String postId;

    private Query query;
    private DocumentReference reference;
    private ListenerRegistration countListener;
    private AnswerAdapter adapter;
    private Activity activity;

    private MainViewModel mainViewModel;
    private CreateAnswerDialog answerDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle holding "postId"; without it,
        // creation fails at once.
        if (getArguments() == null) {
            throw new AssertionError();
        }
        postId = getArguments().getString("postId");
        // Every read, listener and view-count update for the post goes through this document
        // reference, so it must exist before onViewCreated and onStart run.
        reference = FirebaseFirestore.getInstance().collection("questions").document(getArguments().getString("postId"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached; the container only supplies layout
        // parameters, and the fragment manager adds the root.
        binding = FragmentPostDetailsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The read runs each time the view is created, so each recreation also adds one more view
        // to the post.
        getData();
        binding.answaerNow.setOnClickListener(v -> {
            // The user is checked at click time, not when the view is built, so signing in later
            // takes effect without rebuilding the screen.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                answerDialog = new CreateAnswerDialog(FirebaseAuth.getInstance().getCurrentUser().getUid(), postId);
                answerDialog.setCancelable(false);
                answerDialog.show(getChildFragmentManager(), "Answer dialog");
            } else {
                startActivity(new Intent(activity, LoginActivity.class));
            }


        });

        // Answers sit in a subcollection under a document named by the same post id, sorted on
        // "timestamp" from newest to oldest.
        query = FirebaseFirestore.getInstance().collection("answers").document(postId).collection("answers").orderBy("timestamp", Query.Direction.DESCENDING);
        adapter = new AnswerAdapter(query, PostDetailsFragment.this, activity, postId) {
            @Override
            protected void onDataChanged() {
                // With zero answers the list is hidden and the empty view shown; at one or more
                // answers it is the other way round.
                if (getItemCount() == 0) {
                    binding.answerRecycler.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.answerRecycler.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        };
        binding.answerRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.answerRecycler.setHasFixedSize(true);
        binding.answerRecycler.setAdapter(adapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter follows the answer query only between onStart and onStop, in step with the
        // count listener.
        if (adapter!=null)
        adapter.startListening();
        if (getArguments() == null) {
            throw new AssertionError();
        }
        // This live listener refreshes only the answer counters, while the screen is started;
        // onStop removes it. The title, body and author come from the one-time read in getData().
        // A null snapshot, as an error gives, and a deleted document leave the text unchanged.
        countListener = reference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot value, @Nullable FirebaseFirestoreException error) {
                if (value == null) {
                    return;
                } else if (value.exists()) {
                    Post post = value.toObject(Post.class);
                    if (post == null) {
                        throw new AssertionError();
                    }
                    binding.answerHeading.setText(post.getTotalMessage() + " Comments");
                    binding.totalAnswerText.setText(post.getTotalMessage() + "");


                }
            }
        });


    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter!=null)
        adapter.stopListening();
        if (countListener != null) {
            countListener.remove();
            countListener = null;
        }

    }

    /**
     * Reads the post once and fills the header, then makes a second read for the author and bumps
     * the view count; the callbacks run when each read succeeds, and a missing post leaves the
     * screen blank.
     */
    private void getData() {
        reference.get().addOnSuccessListener(documentSnapshot -> {
            if (documentSnapshot.exists()) {
                post = documentSnapshot.toObject(Post.class);
                if (post == null) {
                    throw new AssertionError();
                }
                binding.postTitle.setText(post.getPostTitle());
                binding.postBody.setText(post.getPostBody());
                binding.dateText.setText(Util.getTileDate(post.getTimestamp()));
                binding.totalAnswerText.setText(post.getTotalMessage() + "");
                binding.answerHeading.setText(post.getTotalMessage() + " Comments");
                binding.viewText.setText(post.getTotalViews() + " Views");

                // A post with no "uid" field ends here with a NullPointerException, before the
                // author read and the view count update.
                String uid = Objects.requireNonNull(documentSnapshot.getString("uid"));
                DocumentReference userReference = FirebaseFirestore.getInstance().collection("users").document(uid);
                userReference.get().addOnSuccessListener(documentSnapshot1 -> {
                    if (documentSnapshot1.exists()) {
                        // Only the image load needs the activity, for Glide; the name below is set
                        // either way.
                        if (activity != null) {
                            if (documentSnapshot1.getString("profileUrl") != null) {
                                Glide.with(activity).load(documentSnapshot1.getString("profileUrl")).into(binding.profilePic);
                            } else {
                                binding.profilePic.setImageResource(R.drawable.avatar);
                            }
                        }//activity is not null
                        String name=Objects.requireNonNull(documentSnapshot1.getString("name"));
                        binding.nametext.setText(Util.get_first_name(name));
                    }
                });
                // The increment is applied on the server, so views recorded at the same moment add
                // up rather than overwrite each other; the write's result is not awaited.
                FirebaseFirestore
                        .getInstance()
                        .collection("questions")
                        .document(postId).update("totalViews", FieldValue.increment(1L));
            }
        });


    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is kept from attach time for Glide, for the login intent and for the
        // adapter built in onViewCreated.
        activity = getActivity();
    }

    @Override
    public void onItemClick(DocumentSnapshot snapshot) {
        Log.d("TAG", "Item Id : " + snapshot.getId());
    }

    @Override
    public void onItemEdit(DocumentSnapshot snapshot) {
        // The dialog gets both the post id and the answer document id, which together locate the
        // answer under "answers/{postId}/answers".
        UpdateCommentDialog answerDialog = new UpdateCommentDialog(postId, snapshot.getId());
        answerDialog.show(getChildFragmentManager(), "Edit");
    }
}
