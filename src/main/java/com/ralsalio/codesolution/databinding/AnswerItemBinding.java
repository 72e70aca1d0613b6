/*
 * Binds the seven views of one answer row by id into final fields, so a holder can read and set
 * them without repeated lookups. Both inflate overloads finish in bind. bind either returns a
 * binding whose fields are all non-null or throws for the first id it cannot find, so a
 * half-filled binding is never returned.
 */
package com.ralsalio.codesolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsalio.codesolution.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of answer_item, one answer row.
 */
public final class AnswerItemBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot as a LinearLayout; for a list row, this is the
   * view a holder wraps.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ansLikeButton;

  @NonNull
  public final TextView answerBody;

  @NonNull
  public final TextView answerLike;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nametext;

  @NonNull
  public final ImageView popupOptionBtn;

  @NonNull
  public final CircleImageView profilePic;

  /**
   * Private, so instances come only from bind after all seven views were found.
   */
  private AnswerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ansLikeButton,
      @NonNull TextView answerBody, @NonNull TextView answerLike, @NonNull TextView dateText,
      @NonNull TextView nametext, @NonNull ImageView popupOptionBtn,
      @NonNull CircleImageView profilePic) {
    this.rootView = rootView;
    this.ansLikeButton = ansLikeButton;
    this.answerBody = answerBody;
    this.answerLike = answerLike;
    this.dateText = dateText;
    this.nametext = nametext;
    this.popupOptionBtn = popupOptionBtn;
    this.profilePic = profilePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For a RecyclerView row, pass the RecyclerView as parent and false for attachToParent. The
   * parent lets the root's XML layout size become LayoutParams, and RecyclerView adds the view
   * itself; ViewGroup.addView throws IllegalStateException for a view that already has a parent.
   */
  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.answer_item, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in character-code order of the id names, from ans_like_button to profilePic, so
    // when several ids are absent, only the first in this order is named.
    missingId: {
      id = R.id.ans_like_button;
      ImageView ansLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (ansLikeButton == null) {
        break missingId;
      }

      id = R.id.answer_body;
      TextView answerBody = ViewBindings.findChildViewById(rootView, id);
      if (answerBody == null) {
        break missingId;
      }

      id = R.id.answer_like;
      TextView answerLike = ViewBindings.findChildViewById(rootView, id);
      if (answerLike == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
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

      id = R.id.profilePic;
      // The generic result is cast to CircleImageView on assignment, so a plain ImageView with
      // this id throws ClassCastException rather than reaching the null check.
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a LinearLayout.
      return new AnswerItemBinding((LinearLayout) rootView, ansLikeButton, answerBody, answerLike,
          dateText, nametext, popupOptionBtn, profilePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
