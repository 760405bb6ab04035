/*
 * Binds the activity_country_picker layout. bind finds the countryRv list and the toolbar child
 * under the root, wraps the toolbar in its own binding, and stores both; inflate is a thin wrapper
 * that creates the views and calls bind.
 */
package com.eldera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldera.android.R;

public final class ActivityCountryPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryRv;

  /**
   * A nested binding rather than a view, created from the toolbar_layout child during bind.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  private ActivityCountryPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countryRv, @NonNull LayoutToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.countryRv = countryRv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through to the inflater; the root is inflated detached and
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // countryRv is looked up first, so if both it and the toolbar are missing the message names
      // countryRv.
      id = R.id.countryRv;
      RecyclerView countryRv = ViewBindings.findChildViewById(rootView, id);
      if (countryRv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbarLayout = LayoutToolbarBinding.bind(toolbarLayout);

      // countryRv comes back without an adapter or layout manager; the caller must supply them
      // before the list shows items.
      return new ActivityCountryPickerBinding((LinearLayout) rootView, countryRv, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
