/*
 * Binds the activity_assign_tenant layout. bind checks for the floating add button, the
 * noDataLayout container, the tenantRv list and the toolbar child, in that order, and the first
 * one missing aborts with an exception. On success the toolbar child is wrapped in its own binding
 * and all references are kept in final fields.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldera.android.R;

public final class ActivityAssignTenantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Material FloatingActionButton, so the Material components library must be on the classpath
   * for this binding to load.
   */
  @NonNull
  public final FloatingActionButton addNewTenant;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView tenantRv;

  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  private ActivityAssignTenantBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addNewTenant, @NonNull LinearLayout noDataLayout,
      @NonNull RecyclerView tenantRv, @NonNull LayoutToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addNewTenant = addNewTenant;
    this.noDataLayout = noDataLayout;
    this.tenantRv = tenantRv;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout parameters. The view is attached by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_assign_tenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignTenantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Order matters only for reporting: if both addNewTenant and tenantRv are absent, the break
      // happens at addNewTenant and only that id is named.
      id = R.id.addNewTenant;
      FloatingActionButton addNewTenant = ViewBindings.findChildViewById(rootView, id);
      if (addNewTenant == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.tenantRv;
      RecyclerView tenantRv = ViewBindings.findChildViewById(rootView, id);
      if (tenantRv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wraps the toolbar child in its own binding; errors raised in there pass straight through
      // this method uncaught.
      LayoutToolbarBinding binding_toolbarLayout = LayoutToolbarBinding.bind(toolbarLayout);

      return new ActivityAssignTenantBinding((LinearLayout) rootView, addNewTenant, noDataLayout,
          tenantRv, binding_toolbarLayout);
    }
    // id still holds the failed lookup, and getResourceName converts it to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
