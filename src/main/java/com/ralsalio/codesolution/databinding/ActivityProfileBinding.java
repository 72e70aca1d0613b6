/*
 * Finds the six views of the profile layout by id and keeps them in final fields, so callers reach
 * them without findViewById. Both inflate overloads end in bind. bind looks the ids up in
 * character-code order of their names and stops at the first one it cannot find, then throws with
 * that id's name. Only when all six are found does it call the private constructor, so every field
 * of a returned binding is non-null.
 */
package com.ralsalio.codesolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsalio.codesolution.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of activity_profile. fragmentTab is the container the two tab buttons fill;
 * cardView2 is the profile picture.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot returns it typed as LinearLayout, ready for
   * setContentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aboutTab;

  @NonNull
  public final CircleImageView cardView2;

  @NonNull
  public final FrameLayout fragmentTab;

  @NonNull
  public final TextView nametext;

  @NonNull
  public final TextView nofq;

  @NonNull
  public final Button questionTab;

  /**
   * Private, so bind is the only caller, and bind reaches it only after every lookup has returned
   * a view.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull Button aboutTab,
      @NonNull CircleImageView cardView2, @NonNull FrameLayout fragmentTab,
      @NonNull TextView nametext, @NonNull TextView nofq, @NonNull Button questionTab) {
    this.rootView = rootView;
    this.aboutTab = aboutTab;
    this.cardView2 = cardView2;
    this.fragmentTab = fragmentTab;
    this.nametext = nametext;
    this.nofq = nofq;
    this.questionTab = questionTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_width and layout_height are not turned into
    // LayoutParams. Use the three-argument form when the view is placed into another container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.aboutTab;
      Button aboutTab = ViewBindings.findChildViewById(rootView, id);
      if (aboutTab == null) {
        break missingId;
      }

      id = R.id.cardView2;
      // findChildViewById is generic, so assigning its result to a CircleImageView casts it. A
      // view of another class under this id throws ClassCastException here instead of reaching the
      // null check.
      CircleImageView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.fragmentTab;
      FrameLayout fragmentTab = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTab == null) {
        break missingId;
      }

      id = R.id.nametext;
      TextView nametext = ViewBindings.findChildViewById(rootView, id);
      if (nametext == null) {
        break missingId;
      }

      id = R.id.nofq;
      TextView nofq = ViewBindings.findChildViewById(rootView, id);
      if (nofq == null) {
        break missingId;
      }

      id = R.id.questionTab;
      Button questionTab = ViewBindings.findChildViewById(rootView, id);
      if (questionTab == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, aboutTab, cardView2, fragmentTab,
          nametext, nofq, questionTab);
    }
    // getResourceName gives a name of the form package:id/nofq when nofq is the first view not
    // found; questionTab is reported only if the five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
