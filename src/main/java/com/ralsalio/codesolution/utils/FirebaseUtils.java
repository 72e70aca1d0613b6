/*
 * Changes like state on Firestore documents for the signed-in user. Each method first asks
 * FirebaseAuth for a current user and, if there is none, starts LoginActivity instead. With a
 * user, it reads the target document once and decides from the stored user-id list whether to
 * write. likePost and dislikePost act on a question's totalLikes and likes_user. commentLike
 * toggles an answer's totalLike and like_arrays under answers/{postId}/answers. A failed read or a
 * missing document changes nothing and shows no message.
 */
package com.ralsalio.codesolution.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ralsalio.codesolution.ui.login.LoginActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

public class FirebaseUtils {
    /**
     * Shared by all three methods and reassigned from FirebaseAuth.getInstance on every call, so
     * no state carries over between calls.
     */
    private static FirebaseAuth mAuth;

    public static void likePost(Context ctx,String postId){
        mAuth = FirebaseAuth.getInstance();
        if (mAuth.getCurrentUser() != null) {
            String userId = mAuth.getCurrentUser().getUid();
            DocumentReference reference = FirebaseFirestore.getInstance().collection("questions").document(postId);
            // Runs only after a successful read; a failed get has no listener here and ends
            // without any message.
            reference.get().addOnSuccessListener(snapshot -> {
                if (snapshot.exists()){
                    ArrayList<String> like_array = (ArrayList<String>) snapshot.get("likes_user");
                    assert like_array != null;
                    // This membership check keeps one like per user, so totalLikes moves by one
                    // only when the id is new. Counter and list change in one write, each worked
                    // out on the server, so likes by others since this read are kept.
                    if (!like_array.contains(userId)){
                        reference.update("totalLikes", FieldValue.increment(1),
                                "likes_user", FieldValue.arrayUnion(userId));
                        // Shown as soon as the update is issued, before Firestore confirms the
                        // write.
                        Toast.makeText(ctx,"Liked",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(ctx,"Already liked",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Without a signed-in user nothing is read or written, and the login screen opens
            // instead.
            ctx.startActivity(new Intent(ctx.getApplicationContext(), LoginActivity.class));
        }
    }

    public static void dislikePost(Context ctx,String postId){
        mAuth = FirebaseAuth.getInstance();
        if (mAuth.getCurrentUser() != null) {
            String userId = mAuth.getCurrentUser().getUid();
            DocumentReference reference = FirebaseFirestore.getInstance().collection("questions").document(postId);
            reference.get().addOnSuccessListener(snapshot -> {
                if (snapshot.exists()){
                    ArrayList<String> like_array = (ArrayList<String>) snapshot.get("likes_user");
                    assert like_array != null;
                    // Mirrors likePost: only a user already in likes_user can unlike. For example,
                    // with likes_user [a, b], user b lowers totalLikes by one and leaves
                    // likes_user as [a], while user c only sees Not liked.
                    if (like_array.contains(userId)){
                        reference.update("totalLikes", FieldValue.increment(-1),
                                "likes_user", FieldValue.arrayRemove(userId));
                        Toast.makeText(ctx,"Unliked",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(ctx,"Not liked",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            ctx.startActivity(new Intent(ctx.getApplicationContext(), LoginActivity.class));
        }
    }
    /**
     * snapshots is the answer document; its id and postId locate it under
     * answers/{postId}/answers. Unlike likePost, one call turns the like either on or off.
     */
    public static void commentLike(DocumentSnapshot snapshots, String postId, Activity activity){
        DocumentReference mReference = FirebaseFirestore.getInstance().collection("answers").document(postId).collection("answers").document(snapshots.getId());
        mAuth = FirebaseAuth.getInstance();
        if (mAuth.getCurrentUser() != null) {
            String uid = mAuth.getCurrentUser().getUid();
            mReference.get().addOnSuccessListener(snapshot -> {
                if (snapshot.exists()){
                    ArrayList<String> users = (ArrayList<String>) snapshot.get("like_arrays");
                    // Counter and list change in one write, each worked out on the server, so
                    // likes by others since this read are kept.
                    if (users != null) {
                        // A user already in the list is removed and the count drops by one; any
                        // other user is added and the count rises by one.
                        if (users.contains(uid)) {
                            mReference.update("totalLike",FieldValue.increment(-1),
                                    "like_arrays", FieldValue.arrayRemove(uid));
                            Toast.makeText(activity.getApplicationContext(), "Unlike", Toast.LENGTH_SHORT).show();
                        } else {
                            mReference.update("totalLike",FieldValue.increment(1),
                                    "like_arrays", FieldValue.arrayUnion(uid));
                            Toast.makeText(activity.getApplicationContext(), "like", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A missing like_arrays field is treated as an empty list. arrayUnion
                        // creates the field holding this uid, and increment starts a missing
                        // totalLike from 0, giving 1.
                        mReference.update("totalLike",FieldValue.increment(1),
                                "like_arrays", FieldValue.arrayUnion(uid));
                        Toast.makeText(activity.getApplicationContext(), "like", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
