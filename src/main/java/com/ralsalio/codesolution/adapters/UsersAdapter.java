/*
 * Lists user documents from a live Firestore query as rows showing name and profile picture. The
 * inherited list supplies the snapshot for each position, and the holder converts it to a User
 * model before filling the row.
 */
package com.ralsalio.codesolution.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsalio.codesolution.R;
import com.ralsalio.codesolution.databinding.UsersLayoutBinding;
import com.ralsalio.codesolution.models.User;
import com.bumptech.glide.Glide;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;

public class UsersAdapter extends CustomFirebaseAdapter<UsersAdapter.VH> {
    private final OnItemClick onItemClick;

    public UsersAdapter(Query query,OnItemClick onClick) {
        super(query);
        onItemClick=onClick;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UsersLayoutBinding binding=UsersLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    // Only the snapshot is passed on, so rows get no click handling here.
    holder.bind(getSnapshot(position));
    }


    /**
     * Being static, the holder cannot reach the adapter's list or callback and works only from the
     * snapshot it is given.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private final UsersLayoutBinding binding;

        public VH( UsersLayoutBinding item) {
            super(item.getRoot());
            binding=item;
        }

        public void bind(DocumentSnapshot snapshots) {
            User user=snapshots.toObject(User.class);
            // A snapshot with no document gives a null User and fails binding with an
            // AssertionError.
            if (user==null)
                throw new AssertionError();
            binding.userName.setText(user.getName());
            // Without a profileUrl the bundled avatar is set explicitly, so a recycled row does
            // not keep the previous user's picture.
            if(user.getProfileUrl()!=null){
                Glide.with(binding.getRoot().getContext()).load(user.getProfileUrl()).into(binding.userpic);
            }else{
                binding.userpic.setImageResource(R.drawable.avatar);
            }
        }
    }
}
