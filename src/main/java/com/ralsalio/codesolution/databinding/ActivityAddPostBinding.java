/*
 * Inflates activity_add_post and hands back typed references to its button and two text fields,
 * failing at once if any is absent. Both inflate overloads end in bind, which searches below the
 * root in a fixed order and builds the binding only when every lookup succeeds. getRoot then gives
 * the caller the LinearLayout root to display.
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
 * Holds the views of activity_add_post. Its TextInputLayouts carry no id, so only the two text
 * fields and the button are bound.
 */
public final class ActivityAddPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final TextInputEditText postBodyEditText;

  @NonNull
  public final TextInputEditText postTitleEditText;

  /**
   * Private, so bind is the only way to build one, and every field is therefore non-null once a
   * binding exists.
   */
  private ActivityAddPostBinding(@NonNull LinearLayout rootView, @NonNull Button addBtn,
      @NonNull TextInputEditText postBodyEditText, @NonNull TextInputEditText postTitleEditText) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.postBodyEditText = postBodyEditText;
    this.postTitleEditText = postTitleEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view is built standalone and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so bind gets the layout's own root
    // rather than the parent; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPostBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if several views are missing, add_btn is
      // named first.
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.post_body_edit_text;
      TextInputEditText postBodyEditText = ViewBindings.findChildViewById(rootView, id);
      if (postBodyEditText == null) {
        break missingId;
      }

      id = R.id.post_title_edit_text;
      TextInputEditText postTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (postTitleEditText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a LinearLayout.
      return new ActivityAddPostBinding((LinearLayout) rootView, addBtn, postBodyEditText,
          postTitleEditText);
    }
    // Reached only through a break, so id holds the view not found; for example,
    // post_title_edit_text when the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
