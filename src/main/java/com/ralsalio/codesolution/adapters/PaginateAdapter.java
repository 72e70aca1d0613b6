package com.ralsalio.codesolution.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsalio.codesolution.MainActivity;
import com.ralsalio.codesolution.R;
import com.ralsalio.codesolution.databinding.PostItemBinding;
import com.ralsalio.codesolution.models.Post;
import com.ralsalio.codesolution.utils.FirebaseUtils;
import com.ralsalio.codesolution.utils.Util;
import com.bumptech.glide.Glide;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.Objects;

public class PaginateAdapter extends CustomFirebaseAdapter<PaginateAdapter.VH> {
     /**
      * ctx is used for Glide and FirebaseUtils. getLikeCount casts it to Activity, so that path
      * needs an Activity context.
      */
     private final Context ctx;
    private final OnItemClick onItemClick;

    public PaginateAdapter(Query query, Context context, OnItemClick onItemClick) {
        super(query);
        ctx=context;
        this.onItemClick=onItemClick;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PostItemBinding binding=PostItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    holder.bind(getSnapshot(position),onItemClick);

    }

    public class VH extends  RecyclerView.ViewHolder{
        private PostItemBinding binding;

        public VH(PostItemBinding item) {
            super(item.getRoot());
            binding=item;
            // Post bodies are capped at four lines in the list. The cap is set once per holder
            // because it is the same for every row.
            binding.postBody.setMaxLines(4);
        }

        public void bind(DocumentSnapshot snapshots, OnItemClick onItemClick) {
             Post post=snapshots.toObject(Post.class);
             // The avatar and name are reset before the async user fetch, so a recycled row does
             // not show the previous author while loading, or at all when the author has no
             // document. The tag names the author the row now shows; a fetch for another is dropped.
             binding.profilePic.setImageResource(R.drawable.avatar);
             binding.nametext.setText("");
             if (post==null)
                 throw new AssertionError();
             binding.getRoot().setTag(post.getUid());

             FirebaseFirestore.getInstance().collection("users")
                     .document(post.getUid())
                     .get()
                     .addOnSuccessListener(documentSnapshot -> {
                         if (documentSnapshot.exists() && post.getUid().equals(binding.getRoot().getTag())){
                             // requireNonNull throws if the user document has no name field.
                             binding.nametext.setText(Util.get_first_name(Objects.requireNonNull(documentSnapshot.getString("name"))));
                             if(documentSnapshot.getString("profileUrl")!=null)
                                 Glide.with(ctx).load(documentSnapshot.getString("profileUrl")).into(binding.profilePic);
                             else
                                 binding.profilePic.setImageResource(R.drawable.avatar);

                         }
                     });
                     binding.dateText.setText(Util.getTileDate(post.getTimestamp()));
                     binding.postTitle.setText(post.getPostTitle());
                     binding.postBody.setText(post.getPostBody());
             binding.likeText.setText(String.valueOf(post.getTotalLikes()));
             binding.totalAnswerComment.setText(String.valueOf(post.getTotalMessage()));
             binding.viewText.setText(post.getTotalViews()+" Views");

            //second check if post item create user of current user or not
            if (MainActivity.currentUser!=null&& Objects.equals(post.getUid(), MainActivity.currentUser.getUid())){
                binding.popupOptionBtn.setVisibility(View.VISIBLE);
                binding.popupOptionBtn.setEnabled(true);
            }else{
                binding.popupOptionBtn.setVisibility(View.INVISIBLE);
                binding.popupOptionBtn.setEnabled(false);
            }

            //setup popUp btn
            binding.popupOptionBtn.setOnClickListener(view -> {
                PopupMenu popupMenu=new PopupMenu(view.getContext(),view);
                MenuInflater inflater=popupMenu.getMenuInflater();
                inflater.inflate(R.menu.option_menu, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.edit_post) {
                    // The snapshot is read at the holder's position at tap time, so a row moved
                    // since binding still passes its current post; a row being removed has none.
                    if (getAbsoluteAdapterPosition()!=RecyclerView.NO_POSITION)
                        onItemClick.onItemUpdate(getSnapshot(getAbsoluteAdapterPosition()));
                    }else if (item.getItemId() == R.id.add_favourite){
                        Log.d("TAG", "Edit v");
                    }
                    return false;
                });
                popupMenu.show();
            });

            //start onclic to like post button
            DocumentSnapshot snapshot=getSnapshot(getAbsoluteAdapterPosition());
            String postId=snapshot.getId();
            binding.likeImg.setOnClickListener(view -> FirebaseUtils.likePost(ctx,postId));
            binding.dislikeImg.setOnClickListener(view -> FirebaseUtils.dislikePost(ctx,postId));
            binding.getRoot().setOnClickListener(view -> {
                // The position is resolved at click time, not at bind time. A row being removed
                // has no position and ignores the click.
                int position=getAbsoluteAdapterPosition();
                if (position!=RecyclerView.NO_POSITION)
                    onItemClick.onItemId(getSnapshot(position));
            });
        }
    }

    //get like count update loadtime
    private void getLikeCount(PostItemBinding holder,String postId){
        // Starts a live listener scoped to the activity, which removes it when the activity stops.
        // It shows totalLikes, or "0" once the document no longer exists.
        DocumentReference likeCount_ref=FirebaseFirestore.getInstance()
                .collection("questions")
                .document(postId);
        likeCount_ref.addSnapshotListener(( (Activity)ctx), (value, error) -> {
            // A null value, as delivered with an error, leaves the text as it is.
            if (value==null)
                return;
            if (value.exists()){
                holder.likeText.setText(String.valueOf(value.get("totalLikes")));
            }else{
                holder.likeText.setText("0");
            }
        });

    }
}
