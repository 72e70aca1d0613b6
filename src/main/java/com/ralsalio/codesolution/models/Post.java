package com.ralsalio.codesolution.models;

import com.google.firebase.Timestamp;

import java.util.List;

/**
 * Firestore model for a question. As with Answer, each getter name is the stored key, and the
 * readers depend on them: FirebaseUtils reads "likes_user" and "totalLikes", and
 * MostAnswerdPostFragment orders on "totalMessage" and filters on "collage".
 */
public class Post {
    private String uid;
    private String postTitle;
    private String postBody;
    private Timestamp timestamp;
    /**
     * Counters are long because FieldValue.increment stores Firestore's 64-bit integers.
     */
    private long totalLikes;
    private long totalMessage;
    private long totalViews;
    private List<String> likes_user;
    private String collage;

    /**
     * Required by Firestore when it converts a document into a Post.
     */
    public Post() {
    }

    public Post(String uid, String postTitle, String postBody, Timestamp timestamp, long totalLikes,
                long totalMessage, long totalViews, List<String> likes_user, String collage) {
        this.uid = uid;
        this.postTitle = postTitle;
        this.postBody = postBody;
        this.timestamp = timestamp;
        this.totalLikes = totalLikes;
        this.totalMessage = totalMessage;
        this.totalViews = totalViews;
        this.likes_user = likes_user;
        this.collage = collage;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPostBody() {
        return postBody;
    }

    public void setPostBody(String postBody) {
        this.postBody = postBody;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public long getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(long totalLikes) {
        this.totalLikes = totalLikes;
    }

    public long getTotalMessage() {
        return totalMessage;
    }

    public void setTotalMessage(long totalMessage) {
        this.totalMessage = totalMessage;
    }

    public long getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(long totalViews) {
        this.totalViews = totalViews;
    }

    public List<String> getLikes_user() {
        return likes_user;
    }

    public void setLikes_user(List<String> likes_user) {
        this.likes_user = likes_user;
    }

    public String getCollage() {
        return collage;
    }

    public void setCollage(String collage) {
        this.collage = collage;
    }
}
