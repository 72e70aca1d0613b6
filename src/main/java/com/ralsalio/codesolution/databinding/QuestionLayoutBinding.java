/*
 * Holds direct references to the views of the question_layout layout, so callers reach them
 * without looking each one up again. Both inflate methods build the layout from
 * R.layout.question_layout and hand its root to bind. bind finds each required child by id. It
 * either returns a binding that holds all of them or throws, naming the first id it could not
 * find. The root must be a RelativeLayout, because bind casts it. Every field is set once, in the
 * private constructor.
 */
package com.ralsalio.codesolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsalio.codesolution.R;

public final class QuestionLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonClearFilter;

  @NonNull
  public final ImageView buttonFilter;

  @NonNull
  public final FrameLayout filterBarContainer;

  @NonNull
  public final CardView filterSearch;

  /**
   * bind only finds this list; nothing here gives it an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final TextView textCurrentSearch;

  @NonNull
  public final LinearLayout textCurrentSearchContainer;

  @NonNull
  public final LinearLayout viewEmpty;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private QuestionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonClearFilter, @NonNull ImageView buttonFilter,
      @NonNull FrameLayout filterBarContainer, @NonNull CardView filterSearch,
      @NonNull RecyclerView postList, @NonNull TextView textCurrentSearch,
      @NonNull LinearLayout textCurrentSearchContainer, @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.buttonClearFilter = buttonClearFilter;
    this.buttonFilter = buttonFilter;
    this.filterBarContainer = filterBarContainer;
    this.filterSearch = filterSearch;
    this.postList = postList;
    this.textCurrentSearch = textCurrentSearch;
    this.textCurrentSearchContainer = textCurrentSearchContainer;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes that need a parent are not turned
    // into layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so parent only supplies
    // layout params. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so the error names only one id even
    // when several views are absent.
    missingId: {
      id = R.id.button_clear_filter;
      // findChildViewById searches only the root's descendants, at any depth, and never the root
      // itself. If the view with this id is of another type, the assignment throws
      // ClassCastException.
      ImageView buttonClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearFilter == null) {
        break missingId;
      }

      id = R.id.button_filter;
      ImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.filter_bar_container;
      FrameLayout filterBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterBarContainer == null) {
        break missingId;
      }

      id = R.id.filter_search;
      CardView filterSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterSearch == null) {
        break missingId;
      }

      id = R.id.post_list;
      RecyclerView postList = ViewBindings.findChildViewById(rootView, id);
      if (postList == null) {
        break missingId;
      }

      id = R.id.text_current_search;
      TextView textCurrentSearch = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentSearch == null) {
        break missingId;
      }

      id = R.id.text_current_search_container;
      LinearLayout textCurrentSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentSearchContainer == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root throws
      // ClassCastException here, even when every child was found.
      return new QuestionLayoutBinding((RelativeLayout) rootView, buttonClearFilter, buttonFilter,
          filterBarContainer, filterSearch, postList, textCurrentSearch,
          textCurrentSearchContainer, viewEmpty);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName gives
    // package:type/entry, for example com.ralsalio.codesolution:id/post_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
