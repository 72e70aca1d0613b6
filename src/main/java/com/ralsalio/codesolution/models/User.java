/*
 * Plain data object for a user's profile text and two counters, with a no-argument constructor and
 * getters and setters so Firestore can map it. AboutFragment writes the name, collageName and
 * about keys, and AddPostActivity increments totalPost under the same names.
 */
package com.ralsalio.codesolution.models;

public class User {
    private String name;
    private String collageName;
    private String about;
    private String profileUrl;
    /**
     * Counters are long, matching the 64-bit integers Firestore stores, including values changed
     * by FieldValue.increment.
     */
    private long totalComment;
    private long totalPost;

    /**
     * Firestore's mapping needs this constructor; it creates the object first and then fills the
     * fields through the setters.
     */
    public User() { }

    public User(String name, String collageName, String about, String profileUrl, long totalComment, long totalPost) {
        this.name = name;
        this.collageName = collageName;
        this.about = about;
        this.profileUrl = profileUrl;
        this.totalComment = totalComment;
        this.totalPost = totalPost;
    }

    public long getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(long totalComment) {
        this.totalComment = totalComment;
    }

    public long getTotalPost() {
        return totalPost;
    }

    public void setTotalPost(long totalPost) {
        this.totalPost = totalPost;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCollageName() {
        return collageName;
    }

    public void setCollageName(String collageName) {
        this.collageName = collageName;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
