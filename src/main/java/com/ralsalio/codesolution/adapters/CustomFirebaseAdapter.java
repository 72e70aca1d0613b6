/*
 * Keeps a local list of DocumentSnapshots in step with a live Firestore query and reports each
 * change to RecyclerView as a fine-grained notify call. startListening registers this adapter as
 * the query's snapshot listener. Each event applies its DocumentChanges one by one at their
 * reported indices, then calls onDataChanged. stopListening removes the registration and empties
 * the list, and setQuery swaps in a new query the same way. Subclasses bind rows through
 * getSnapshot and may override the empty hooks.
 */
package com.ralsalio.codesolution.adapters;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public abstract class CustomFirebaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>implements EventListener<QuerySnapshot>  {
   private static final String TAG=CustomFirebaseAdapter.class.getName();
 private Query mQuery;

    private ListenerRegistration mRegistration;
    /**
     * Mirrors the query result in order, so row positions equal indices in this list.
     */
    private ArrayList<DocumentSnapshot> mSnapshots=new ArrayList<>();

    public CustomFirebaseAdapter( Query query) {
        this.mQuery = query;
    }

    @Override
    public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {
        // An error is logged and handed to onError, but a non-null value in the same event is
        // still applied below.
        if (error!=null){
            Log.d(TAG, "onEvent:error",error);
            onError(error);
        }
        if (value!=null){
            // Changes must be applied strictly in the order given, because each change's indices
            // assume all earlier changes in the list are already applied.
            for (DocumentChange doc:value.getDocumentChanges()
                 ) {
                switch (doc.getType()){
                    case ADDED:
                        onDocumentAdded(doc);
                        break;
                    case MODIFIED:
                        onDocumentModify(doc);
                        break;
                    case REMOVED:
                        onDocumentRemoved(doc);
                        break;
                }

            }
            // Runs once per delivered snapshot, after the whole batch, even when it carries no
            // changes.
            onDataChanged();
        }

    }
    public void startListening(){
        // A null query does nothing, and the null-registration check keeps a second call from
        // adding a duplicate listener.
        if (mQuery!=null && mRegistration==null){
            mRegistration=mQuery.addSnapshotListener( this);
        }
    }
    public void stopListening(){
        if (mRegistration!=null){
            mRegistration.remove();
            mRegistration=null;
        }

        // The list is emptied because a new listener's first snapshot reports every matching
        // document as ADDED, and those inserts must start from an empty list.
        mSnapshots.clear();
        notifyDataSetChanged();
    }
    public void setQuery(Query query) {
        // Stop listening
        stopListening();

        // Clear existing data
        mSnapshots.clear();
        notifyDataSetChanged();

        // Listen to new query
        mQuery = query;
        startListening();
    }

    @Override
    public int getItemCount() {
        return mSnapshots.size();
    }

    public DocumentSnapshot getSnapshot(int index) {
        // Index must be from 0 to getItemCount() - 1, or ArrayList throws
        // IndexOutOfBoundsException.
        return mSnapshots.get(index);
    }

    /**
     * Hook with no default behaviour, called after each applied snapshot.
     */
    protected void onDataChanged() {
    }

    protected void onError(FirebaseFirestoreException error) {
    }

    protected void onDocumentAdded(DocumentChange doc) {
        // Inserting at newIndex shifts later rows; for example newIndex 0 on a list of three puts
        // the document first and moves the rest to 1..3.
        mSnapshots.add(doc.getNewIndex(),doc.getDocument());
        notifyItemInserted(doc.getNewIndex());
    }
    protected void onDocumentModify(DocumentChange doc) {
        // An equal index means only the content changed. Otherwise the item is removed, then
        // inserted at the new index, and redrawn there since its content changed too. For example,
        // moving 5 to 2 shifts rows 2..4 down by one.
        if (doc.getOldIndex()==doc.getNewIndex()){
            //item modify
            mSnapshots.set(doc.getOldIndex(),doc.getDocument());
            notifyItemChanged(doc.getOldIndex());
        }else{
            mSnapshots.remove(doc.getOldIndex());
            mSnapshots.add(doc.getNewIndex(),doc.getDocument());
            notifyItemMoved(doc.getOldIndex(),doc.getNewIndex());
            notifyItemChanged(doc.getNewIndex());
            
        }
    }
    protected void onDocumentRemoved(DocumentChange doc) {
        // oldIndex is the document's position before removal, which is also the row RecyclerView
        // must drop.
        mSnapshots.remove(doc.getOldIndex());
        notifyItemRemoved(doc.getOldIndex());
    }
}
