/*
 * Gives typed access to fragment_about's three profile text fields and its save button, so callers
 * need no findViewById. Both inflate overloads end in bind, which checks aboutEditText,
 * collageEditText, nameEditText and profile_save in that order. It returns a binding only when all
 * four are found below the LinearLayout root; otherwise it throws, naming the first id that is
 * absent.
 */
package com.ralsalio.codesolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsalio.codesolution.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of fragment_about. The text fields are TextInputEditText so that getText()
 * gives the Editable the fragment checks.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText aboutEditText;

  @NonNull
  public final TextInputEditText collageEditText;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final Button profileSave;

  /**
   * Private: bind is the only caller, so a binding never exists with any field null.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText aboutEditText, @NonNull TextInputEditText collageEditText,
      @NonNull TextInputEditText nameEditText, @NonNull Button profileSave) {
    this.rootView = rootView;
    this.aboutEditText = aboutEditText;
    this.collageEditText = collageEditText;
    this.nameEditText = nameEditText;
    this.profileSave = profileSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false, so the root gets no layout params from a container
    // and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asks to attach, so the parent still supplies layout params
    // but the inflated layout stays the root handed to bind; addView below does the attaching, and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Only views below the root are searched, so this id on the LinearLayout itself would not
      // satisfy the lookup.
      id = R.id.aboutEditText;
      TextInputEditText aboutEditText = ViewBindings.findChildViewById(rootView, id);
      if (aboutEditText == null) {
        break missingId;
      }

      id = R.id.collageEditText;
      TextInputEditText collageEditText = ViewBindings.findChildViewById(rootView, id);
      if (collageEditText == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.profile_save;
      Button profileSave = ViewBindings.findChildViewById(rootView, id);
      if (profileSave == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, aboutEditText, collageEditText,
          nameEditText, profileSave);
    }
    // id is the last value assigned before the break; for example, if aboutEditText and
    // collageEditText exist but nameEditText does not, the message names nameEditText as a full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
