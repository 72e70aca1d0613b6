/*
 * Shows a scrolling list of every document in the users collection through UsersAdapter, which is
 * given the collection itself as its query. The adapter is built in onViewCreated and listens only
 * between onStart and onStop, so the list follows changes while the fragment is visible and keeps
 * no listener once stopped.
 */
package com.ralsalio.codesolution.ui.allusers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsalio.codesolution.R;
import com.ralsalio.codesolution.adapters.UsersAdapter;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Lists every document of users, one row each with name and picture.
 */
public class AllUsersFragment extends Fragment {
    private UsersAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_users, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // UsersAdapter never calls its click callback, so none is given.
        adapter = new UsersAdapter(FirebaseFirestore.getInstance().collection("users"), null);
        RecyclerView recyclerView = view.findViewById(R.id.all_users_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter stays null until onViewCreated has run, so this check keeps start and stop
        // from failing on a fragment that never built its view.
        if (adapter != null) {
            adapter.startListening();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.stopListening();
        }
    }
}
