/*
 * Turns the fragment_property layout into typed references to the add button, the empty-state
 * LinearLayout, the RecyclerView and the total text. inflate inflates detached, attaches on
 * request and calls bind. bind looks up the four views in a fixed order and builds the binding
 * only when all are found; a missing one raises a NullPointerException naming its id. getRoot
 * returns the FrameLayout root.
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
 * Binding for fragment_property: the total text, the property list, an empty-state layout and
 * an add button over them, with a FrameLayout root.
 */
public final class FragmentPropertyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addNewProperty;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView propertyRv;

  @NonNull
  public final TextView totalProperty;

  private FragmentPropertyBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addNewProperty, @NonNull LinearLayout noDataLayout,
      @NonNull RecyclerView propertyRv, @NonNull TextView totalProperty) {
    this.rootView = rootView;
    this.addNewProperty = addNewProperty;
    this.noDataLayout = noDataLayout;
    this.propertyRv = propertyRv;
    this.totalProperty = totalProperty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_property, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.addNewProperty;
      FloatingActionButton addNewProperty = ViewBindings.findChildViewById(rootView, id);
      if (addNewProperty == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      // Here the lookup is cast to LinearLayout, so this id must belong to one.
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.propertyRv;
      // The binding holds only the RecyclerView itself, not any adapter for it.
      RecyclerView propertyRv = ViewBindings.findChildViewById(rootView, id);
      if (propertyRv == null) {
        break missingId;
      }

      id = R.id.totalProperty;
      TextView totalProperty = ViewBindings.findChildViewById(rootView, id);
      if (totalProperty == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new FragmentPropertyBinding((FrameLayout) rootView, addNewProperty, noDataLayout,
          propertyRv, totalProperty);
    }
    // E.g. with totalProperty absent, the three earlier checks pass and the message names
    // totalProperty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
