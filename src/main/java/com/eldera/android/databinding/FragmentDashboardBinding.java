/*
 * Turns the fragment_dashboard layout into typed references to its two count text views. inflate
 * inflates detached, attaches to the parent only on request, and passes the root to bind, which
 * looks up both views and throws naming the first missing one.
 */
package com.eldera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldera.android.R;

/**
 * Binding for fragment_dashboard: the active property and tenant counts, with a LinearLayout
 * root.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activePropertyCount;

  @NonNull
  public final TextView activeTenantsCount;

  private FragmentDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activePropertyCount, @NonNull TextView activeTenantsCount) {
    this.rootView = rootView;
    this.activePropertyCount = activePropertyCount;
    this.activeTenantsCount = activeTenantsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, as bind needs.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, when parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Checked first, so if both counts are absent the message names activePropertyCount.
      id = R.id.activePropertyCount;
      TextView activePropertyCount = ViewBindings.findChildViewById(rootView, id);
      if (activePropertyCount == null) {
        break missingId;
      }

      id = R.id.activeTenantsCount;
      TextView activeTenantsCount = ViewBindings.findChildViewById(rootView, id);
      if (activeTenantsCount == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new FragmentDashboardBinding((LinearLayout) rootView, activePropertyCount,
          activeTenantsCount);
    }
    // id holds the failed lookup, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
