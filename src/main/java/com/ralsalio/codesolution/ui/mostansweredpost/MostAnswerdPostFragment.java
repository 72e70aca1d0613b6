/*
 * Shows questions from Firestore, ordered by totalMessage and filtered by the current college,
 * through a PaginateAdapter. The adapter is built in onViewCreated and listens only between
 * onStart and onStop. Item taps are passed on to the host activity, and edit requests open an
 * UpdatePostDialog for that question's id.
 */
package com.ralsalio.codesolution.ui.mostansweredpost;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsalio.codesolution.MainActivity;
import com.ralsalio.codesolution.adapters.OnItemClick;
import com.ralsalio.codesolution.adapters.PaginateAdapter;
import com.ralsalio.codesolution.databinding.FragmentMostAnswerdPostBinding;
import com.ralsalio.codesolution.dialog.UpdatePostDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

/**
 * Lists questions with the highest totalMessage first, limited to those whose "collage" equals
 * MainActivity.currentCollage.
 */
public class MostAnswerdPostFragment extends Fragment implements OnItemClick {

    private FragmentMostAnswerdPostBinding binding;
    /**
     * Null until onViewCreated, hence the checks in onStart and onStop.
     */
    private PaginateAdapter adapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentMostAnswerdPostBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // FIREBASE
        FirebaseFirestore mFirestore = FirebaseFirestore.getInstance();

        // Firestore needs a composite index on collage and totalMessage to combine an equality
        // filter with ordering on another field; without it the query fails.
        Query query = mFirestore.collection("questions")
                .orderBy("totalMessage", Query.Direction.DESCENDING)
                .whereEqualTo("collage",MainActivity.currentCollage);
        // currentCollage is read once here, so later changes do not update this list until the view
        // is recreated.
        adapter = new PaginateAdapter(query, requireActivity(), this);

      binding.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));


        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            // Paired with stopListening in onStop, so the adapter listens only while the fragment
            // is started.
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

    /**
     * Throws ClassCastException if the host activity does not implement OnItemClick.
     */
    @Override
    public void onItemId(DocumentSnapshot snapshot) {
        // Opens the question the way the home list does, in the host's container.
        Log.d("TAG", "CLICK :" + snapshot.getId());
        ((OnItemClick) requireActivity()).onItemId(snapshot);
    }

    @Override
    public void onItemUpdate(DocumentSnapshot ds) {
        // The child fragment manager ties the dialog to this fragment; the dialog receives only
        // the document id.
        new UpdatePostDialog(ds.getId()).show(getChildFragmentManager(), "Edit");
    }
}
