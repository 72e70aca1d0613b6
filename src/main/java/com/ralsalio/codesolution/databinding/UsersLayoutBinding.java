/*
 * Holds the user-name text and the round picture of the users_layout layout, whose root is a
 * CardView. Both inflate methods create the layout and pass its root to bind. bind requires both
 * child views and, if either is missing, throws with that id's resource name.
 */
package com.ralsalio.codesolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsalio.codesolution.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UsersLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CircleImageView userpic;

  private UsersLayoutBinding(@NonNull CardView rootView, @NonNull TextView userName,
      @NonNull CircleImageView userpic) {
    this.rootView = rootView;
    this.userName = userName;
    this.userpic = userpic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards when asked; in that case parent must
    // not be null.
    View root = inflater.inflate(R.layout.users_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.user_name;
      // Searched before userpic, so if both are absent the error names user_name.
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userpic;
      // CircleImageView comes from the circleimageview library; a view of another type under this
      // id makes the assignment throw ClassCastException.
      CircleImageView userpic = ViewBindings.findChildViewById(rootView, id);
      if (userpic == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView, or it throws ClassCastException.
      return new UsersLayoutBinding((CardView) rootView, userName, userpic);
    }
    // For example, a missing userpic gives com.ralsalio.codesolution:id/userpic in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
