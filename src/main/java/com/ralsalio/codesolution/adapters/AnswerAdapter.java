/*
 * Shows the answers of one post as RecyclerView rows, each bound from the snapshot the inherited
 * live-query list holds at that position. Binding fills the date, answer text and like count from
 * the Answer model, then shows the options button only to the author. It wires the like button to
 * FirebaseUtils.commentLike with this adapter's post id and activity. Last, it starts an async
 * lookup of the author whose result lands only if the row's tag still holds the same uid.
 */
package com.ralsalio.codesolution.adapters;

import android.app.Activity;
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
import com.ralsalio.codesolution.databinding.AnswerItemBinding;
import com.ralsalio.codesolution.models.Answer;
import com.ralsalio.codesolution.utils.FirebaseUtils;
import com.ralsalio.codesolution.utils.Util;
import com.bumptech.glide.Glide;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.Objects;

public class AnswerAdapter extends CustomFirebaseAdapter<AnswerAdapter.VH> {
    private ItemClick mItemClick;
    private Activity activity;
    /**
     * Id of the post these answers belong to, passed on to commentLike with each like tap.
     */
    private String postId;

    public AnswerAdapter(Query query, ItemClick itemClick, Activity activity,String postId) {
        super(query);
        mItemClick=itemClick;
        this.activity=activity;
        this.postId=postId;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AnswerItemBinding binding=AnswerItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new VH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    // The holder gets the snapshot at this position plus the adapter's callback, which the edit
    // menu item uses.
    holder.bind(getSnapshot(position),mItemClick);
    }

    public class VH extends RecyclerView.ViewHolder{
        private AnswerItemBinding binding;

        public VH(AnswerItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding=itemBinding;
        }
        public void bind(DocumentSnapshot snapshot,ItemClick mItemClick){
            // toObject gives null for a snapshot with no document, and such a row stops binding
            // with an AssertionError.
            Answer answer=snapshot.toObject(Answer.class);
            if (answer==null)
                throw new AssertionError();
            binding.dateText.setText("Comment on "+ Util.getTileDate(answer.getTimestamp()));
            binding.answerBody.setText(answer.getAnswer());
            // Concatenating with an empty string makes the count text; passing the int itself to
            // setText would be read as a string resource id.
            binding.answerLike.setText(""+answer.getTotalLike());

            // With no signed-in user, or another user's answer, the button stays INVISIBLE,
            // keeping its layout space, and disabled so it cannot be tapped.
            if (MainActivity.currentUser!=null&& Objects.equals(answer.getUid(), MainActivity.currentUser.getUid())){
                binding.popupOptionBtn.setVisibility(View.VISIBLE);
                binding.popupOptionBtn.setEnabled(true);
            }else{
                binding.popupOptionBtn.setVisibility(View.INVISIBLE);
                binding.popupOptionBtn.setEnabled(false);
            }
            // The listener is set on every bind whether or not the button is shown; it builds a
            // fresh popup from option_menu on each tap.
            binding.popupOptionBtn.setOnClickListener(view -> {
                PopupMenu popupMenu=new PopupMenu(view.getContext(),view);
                MenuInflater inflater=popupMenu.getMenuInflater();
                inflater.inflate(R.menu.option_menu, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(item -> {
                    if (item.getItemId() == R.id.edit_post) {
                        // Passes the snapshot captured at bind time rather than re-reading it at
                        // the holder's position when tapped.
                        mItemClick.onItemEdit(snapshot);
                    }else if (item.getItemId() == R.id.add_favourite){
                        Log.d("TAG", "Edit v");
                    }
                    // Returning false leaves the menu click unconsumed in both branches.
                    return false;
                });
                popupMenu.show();
            });

            //clik like btn; a row being removed has no position and ignores the tap
            binding.ansLikeButton.setOnClickListener(view -> {
                if (getAbsoluteAdapterPosition()!=RecyclerView.NO_POSITION)
                    FirebaseUtils.commentLike(getSnapshot(getAbsoluteAdapterPosition()),postId,activity);
            });
            // The author's name and picture arrive later from the users collection. Until the
            // fetch succeeds they are blank and the bundled avatar, so a recycled row does not
            // show the author of the answer it showed before.
            binding.nametext.setText("");
            binding.profilePic.setImageResource(R.drawable.avatar);
            // The author's uid is kept on the row root so fetchUser can tell whether the row still
            // shows this answer when the lookup returns.
            binding.getRoot().setTag(answer.getUid());
            fetchUser(answer,binding);

        }
    }

    /**
     * Looks up the author by uid in users. Nothing is changed if the document is missing, the
     * request fails, or the row was bound to another author's answer meanwhile (its tag).
     */
    private void fetchUser(Answer answer, AnswerItemBinding binding) {
        FirebaseFirestore.getInstance().collection("users")
                .document(answer.getUid())
                .get()
                .addOnSuccessListener(snapshot -> {
                    if (snapshot.exists() && answer.getUid().equals(binding.getRoot().getTag())){
                        // A user document without profileUrl falls back to the bundled avatar
                        // instead of loading through Glide.
                        if (snapshot.getString("profileUrl")!=null)
                        Glide.with(binding.getRoot().getContext()).load(snapshot.getString("profileUrl")).into(binding.profilePic);
                        else
                            binding.profilePic.setImageResource(R.drawable.avatar);
                        binding.nametext.setText(snapshot.getString("name"));

                    }
                });

    }

    /**
     * Callbacks the owner of this adapter implements; of the two, only onItemEdit is called in
     * this file.
     */
    public  interface ItemClick{
        void onItemClick(DocumentSnapshot snapshot);
        void onItemEdit(DocumentSnapshot snapshot);

    }
}
