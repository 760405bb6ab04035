/*
 * Binds the tenant screen's views. inflate builds the root view and passes it to bind. bind looks
 * up each required child by id and builds the binding only if all four are found. Otherwise it
 * throws an error that names the first id it could not find. The fragment then reads the final
 * view fields, and getRoot hands back the FrameLayout root to use as the fragment's view.
 */
package com.eldera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldera.android.R;

/**
 * Binding for fragment_tenant: the total text, the tenant list, an empty-state layout and an
 * add button over them, with a FrameLayout root.
 */
public final class FragmentTenantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addNewTenant;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView tenantRv;

  @NonNull
  public final TextView totalTenant;

  private FragmentTenantBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addNewTenant, @NonNull LinearLayout noDataLayout,
      @NonNull RecyclerView tenantRv, @NonNull TextView totalTenant) {
    this.rootView = rootView;
    this.addNewTenant = addNewTenant;
    this.noDataLayout = noDataLayout;
    this.tenantRv = tenantRv;
    this.totalTenant = totalTenant;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTenantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand below. LayoutInflater returns the parent,
    // not the layout root, when asked to attach, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_tenant, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTenantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.addNewTenant;
      // The checks run in field order, so when several views are missing the error names the
      // earliest in this sequence.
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

      id = R.id.totalTenant;
      TextView totalTenant = ViewBindings.findChildViewById(rootView, id);
      if (totalTenant == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentTenantBinding((FrameLayout) rootView, addNewTenant, noDataLayout, tenantRv,
          totalTenant);
    }
    // id still holds the id that failed. For example, if only noDataLayout is absent, the loop
    // passed addNewTenant and stopped with R.id.noDataLayout, whose full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
