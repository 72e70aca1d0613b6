/*
 * Shows the signed-in user's own questions in a vertical list. onCreateView inflates the view
 * binding. onViewCreated then builds a Firestore query on the questions collection, filtered by
 * the current user's uid, and passes it to a PaginateAdapter with this fragment as the click
 * handler. The adapter listens only between onStart and onStop. Item callbacks either log the
 * document id or open an UpdatePostDialog for it.
 */
package com.ralsalio.codesolution.ui.userpost;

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
import com.ralsalio.codesolution.databinding.FragmentUserPostBinding;
import com.ralsalio.codesolution.dialog.UpdatePostDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public class UserPostFragment extends Fragment implements OnItemClick {
    private FragmentUserPostBinding binding;
    private PaginateAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view and the framework adds
        // it to the container itself.
        binding = FragmentUserPostBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MainActivity.currentUser must already be set when this view is created, or the getUid
        // call throws.
        Query query = FirebaseFirestore.getInstance().collection("questions").whereEqualTo("uid", MainActivity.currentUser.getUid());
        adapter = new PaginateAdapter(query,requireActivity(),this);
        binding.userPostRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        binding.userPostRecycler.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped when onViewCreated has not built the adapter.
        if (adapter!=null){
            adapter.startListening();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter!=null){
            adapter.stopListening();
        }
    }

    @Override
    public void onItemId(DocumentSnapshot snapshot) {
        Log.d("TAG", "CLICK :"+snapshot.getId());
    }

    @Override
    public void onItemUpdate(DocumentSnapshot snapshot) {
        // The dialog gets only the document id and is shown on the child fragment manager under
        // the tag Edit.
        new UpdatePostDialog(snapshot.getId()).show(getChildFragmentManager(), "Edit");
    }
}
