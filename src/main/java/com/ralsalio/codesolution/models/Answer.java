/*
 * Holds one answer as a plain data object: its text, a Firebase Timestamp, a like count, a user id
 * and a list of strings. It has a no-argument constructor and public getters and setters, the
 * shape Firestore's object mapping reads and writes.
 */
package com.ralsalio.codesolution.models;

import com.google.firebase.Timestamp;

import java.util.List;

public class Answer {
    private String answer;
    private Timestamp timestamp;
    /**
     * Stored apart from like_arrays; nothing here keeps this count equal to the list's size.
     */
    private int totalLike;
    private String uid;
    /**
     * The constructor and setter keep the list reference they are given, so later changes made by
     * the caller show up here too.
     */
    private List<String> like_arrays;

    public Answer() {
    }

    public Answer(String answer, Timestamp timestamp, int totalLike, String uid, List<String> like_arrays) {
        this.answer = answer;
        this.timestamp = timestamp;
        this.totalLike = totalLike;
        this.uid = uid;
        this.like_arrays = like_arrays;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<String> getLike_arrays() {
        return like_arrays;
    }

    public void setLike_arrays(List<String> like_arrays) {
        this.like_arrays = like_arrays;
    }

    @Override
    public String toString() {
        return "Answer{" +
                "answer='" + answer + '\'' +
                ", timestamp=" + timestamp +
                ", totalLike=" + totalLike +
                ", uid='" + uid + '\'' +
                ", like_arrays=" + like_arrays +
                '}';
    }
}
