/*
 * Looks up the eleven views of the question details screen by id and holds them as final fields.
 * Either inflate overload ends in bind. bind walks the ids in character-code order of their names
 * and stops at the first it cannot find, throwing with its resource name; otherwise it passes
 * every view to the private constructor. A returned binding therefore never holds a null field,
 * and it keeps no state beyond these references.
 */
package com.ralsalio.codesolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsalio.codesolution.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of fragment_post_details: the question, its author, and the answer list with
 * the empty view that replaces it when there are no answers.
 */
public final class FragmentPostDetailsBinding implements ViewBinding {
  /**
   * Kept as the concrete LinearLayout so getRoot can return it without a cast by the caller; in a
   * fragment, this is the view onCreateView returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button answaerNow;

  @NonNull
  public final TextView answerHeading;

  /**
   * Only the RecyclerView itself is held. No layout manager or adapter is set here, so the caller
   * must supply both before any answer rows appear.
   */
  @NonNull
  public final RecyclerView answerRecycler;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView nametext;

  @NonNull
  public final TextView postBody;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final TextView totalAnswerText;

  @NonNull
  public final TextView viewText;

  /**
   * Private, so the only way in is bind, after all eleven lookups have returned views.
   */
  private FragmentPostDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button answaerNow,
      @NonNull TextView answerHeading, @NonNull RecyclerView answerRecycler,
      @NonNull TextView dateText, @NonNull TextView emptyView, @NonNull TextView nametext,
      @NonNull TextView postBody, @NonNull TextView postTitle, @NonNull CircleImageView profilePic,
      @NonNull TextView totalAnswerText, @NonNull TextView viewText) {
    this.rootView = rootView;
    this.answaerNow = answaerNow;
    this.answerHeading = answerHeading;
    this.answerRecycler = answerRecycler;
    this.dateText = dateText;
    this.emptyView = emptyView;
    this.nametext = nametext;
    this.postBody = postBody;
    this.postTitle = postTitle;
    this.profilePic = profilePic;
    this.totalAnswerText = totalAnswerText;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * In a fragment's onCreateView, pass the container as parent with attachToParent false. The
   * root's XML layout attributes then become LayoutParams, and the FragmentManager adds the view
   * to the container itself.
   */
  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_post_details, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.answaer_now;
      Button answaerNow = ViewBindings.findChildViewById(rootView, id);
      if (answaerNow == null) {
        break missingId;
      }

      id = R.id.answer_heading;
      TextView answerHeading = ViewBindings.findChildViewById(rootView, id);
      if (answerHeading == null) {
        break missingId;
      }

      id = R.id.answer_recycler;
      RecyclerView answerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (answerRecycler == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.nametext;
      TextView nametext = ViewBindings.findChildViewById(rootView, id);
      if (nametext == null) {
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
      // Assigning the generic result to CircleImageView casts it, so a view of another class with
      // this id throws ClassCastException here.
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.totalAnswerText;
      TextView totalAnswerText = ViewBindings.findChildViewById(rootView, id);
      if (totalAnswerText == null) {
        break missingId;
      }

      id = R.id.viewText;
      TextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a LinearLayout.
      return new FragmentPostDetailsBinding((LinearLayout) rootView, answaerNow, answerHeading,
          answerRecycler, dateText, emptyView, nametext, postBody, postTitle, profilePic,
          totalAnswerText, viewText);
    }
    // If emptyView is missing but the four ids before it were found, id holds R.id.emptyView and
    // the message ends with id/emptyView. Later ids such as post_body are not checked at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
