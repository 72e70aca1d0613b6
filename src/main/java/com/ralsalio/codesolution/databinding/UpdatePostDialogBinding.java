/*
 * Gives direct access to the title and body inputs of the update_post_dialog layout, whose root is
 * a ConstraintLayout. Both inflate methods create the layout and pass its root to bind. bind finds
 * each of the four required views by id and throws at the first one that is absent, naming its id.
 */
package com.ralsalio.codesolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsalio.codesolution.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class UpdatePostDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText bodyEditText;

  /**
   * Wrapper around the body input. bodyEditText is found separately by its own id, not through
   * this wrapper.
   */
  @NonNull
  public final TextInputLayout postBodyInput;

  @NonNull
  public final TextInputLayout postTitleInput;

  @NonNull
  public final TextInputEditText titleEditText;

  private UpdatePostDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText bodyEditText, @NonNull TextInputLayout postBodyInput,
      @NonNull TextInputLayout postTitleInput, @NonNull TextInputEditText titleEditText) {
    this.rootView = rootView;
    this.bodyEditText = bodyEditText;
    this.postBodyInput = postBodyInput;
    this.postTitleInput = postTitleInput;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's parent-dependent layout attributes are not applied; the caller
    // attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatePostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.update_post_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePostDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Checked in the order bodyEditText, postBodyInput, postTitleInput, titleEditText. If
      // several are absent, the error names the first one in this order.
      id = R.id.bodyEditText;
      // A view under this id of another type makes the assignment throw ClassCastException.
      TextInputEditText bodyEditText = ViewBindings.findChildViewById(rootView, id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.post_body_input;
      TextInputLayout postBodyInput = ViewBindings.findChildViewById(rootView, id);
      if (postBodyInput == null) {
        break missingId;
      }

      id = R.id.post_title_input;
      TextInputLayout postTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (postTitleInput == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      TextInputEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new UpdatePostDialogBinding((ConstraintLayout) rootView, bodyEditText, postBodyInput,
          postTitleInput, titleEditText);
    }
    // id still holds the lookup that failed, for example
    // com.ralsalio.codesolution:id/post_title_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
