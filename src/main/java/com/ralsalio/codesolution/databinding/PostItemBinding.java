/*
 * Binds the eleven views of one question row by id into final fields, for a list holder to fill in
 * and attach listeners to. bind checks the ids one after another and throws on the first it cannot
 * find. Only when all are present does it call the private constructor, so each field of a
 * returned binding is non-null. Unlike the other row, the root is a CardView, and getRoot returns
 * it with that type.
 */
package com.ralsalio.codesolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsalio.codesolution.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of post_item, one question row; the CardView root is the row's click target.
 */
public final class PostItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView dislikeImg;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final TextView nametext;

  @NonNull
  public final ImageView popupOptionBtn;

  @NonNull
  public final TextView postBody;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final TextView totalAnswerComment;

  @NonNull
  public final TextView viewText;

  /**
   * Private, so bind is the only caller, and only after every lookup has succeeded.
   */
  private PostItemBinding(@NonNull CardView rootView, @NonNull TextView dateText,
      @NonNull ImageView dislikeImg, @NonNull TextView likeText, @NonNull ImageView likeImg,
      @NonNull TextView nametext, @NonNull ImageView popupOptionBtn, @NonNull TextView postBody,
      @NonNull TextView postTitle, @NonNull CircleImageView profilePic,
      @NonNull TextView totalAnswerComment, @NonNull TextView viewText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.dislikeImg = dislikeImg;
    this.likeText = likeText;
    this.likeImg = likeImg;
    this.nametext = nametext;
    this.popupOptionBtn = popupOptionBtn;
    this.postBody = postBody;
    this.postTitle = postTitle;
    this.profilePic = profilePic;
    this.totalAnswerComment = totalAnswerComment;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For a RecyclerView row, pass the RecyclerView as parent and false for attachToParent. The
   * parent turns the root's XML size into LayoutParams, and RecyclerView adds the view itself;
   * addView on a view that already has a parent throws IllegalStateException.
   */
  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.post_item, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Ids are compared by character code, so likeText comes before like_img.
    missingId: {
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dislike_img;
      ImageView dislikeImg = ViewBindings.findChildViewById(rootView, id);
      if (dislikeImg == null) {
        break missingId;
      }

      id = R.id.likeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      // At the fifth character, 'T' (84) is less than '_' (95), so likeText is looked up before
      // like_img; by field name, likeImg would have come first.
      id = R.id.like_img;
      ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.nametext;
      TextView nametext = ViewBindings.findChildViewById(rootView, id);
      if (nametext == null) {
        break missingId;
      }

      id = R.id.popup_option_btn;
      ImageView popupOptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupOptionBtn == null) {
        break missingId;
      }

      id = R.id.post_body;
      TextView postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.profilePic;
      // The generic result is cast to CircleImageView on assignment, so a view of another class
      // under this id throws ClassCastException rather than reaching the null check.
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.totalAnswerComment;
      TextView totalAnswerComment = ViewBindings.findChildViewById(rootView, id);
      if (totalAnswerComment == null) {
        break missingId;
      }

      id = R.id.viewText;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a CardView.
      return new PostItemBinding((CardView) rootView, dateText, dislikeImg, likeText, likeImg,
          nametext, popupOptionBtn, postBody, postTitle, profilePic, totalAnswerComment, viewText);
    }
    // If like_img is absent, dateText, dislike_img and likeText have already been found, id is
    // R.id.like_img, and the message ends with id/like_img; nametext and the ids after it are not
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
