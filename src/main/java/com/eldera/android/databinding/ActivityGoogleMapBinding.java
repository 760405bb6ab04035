/*
 * Turns the activity_google_map layout into typed references to its two floating action buttons
 * and the back image. Either inflate overload inflates the layout without attaching it, adds it to
 * the given parent on request, then hands the root to bind. bind looks up the three views in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * fields are final and set once in the private constructor, so a binding exists only when every
 * view was found.
 */
package com.eldera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldera.android.R;

/**
 * Binding for activity_google_map: the map fragment under a back button and the add-marker and
 * submit buttons, with a FrameLayout root. The map fragment itself is found through the fragment
 * manager, not here.
 */
public final class ActivityGoogleMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addMarker;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FloatingActionButton submit;

  private ActivityGoogleMapBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addMarker, @NonNull ImageView ivBack,
      @NonNull FloatingActionButton submit) {
    this.rootView = rootView;
    this.addMarker = addMarker;
    this.ivBack = ivBack;
    this.submit = submit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs; attaching is done by hand on the next step.
    View root = inflater.inflate(R.layout.activity_google_map, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.addMarker;
      FloatingActionButton addMarker = ViewBindings.findChildViewById(rootView, id);
      if (addMarker == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.submit;
      FloatingActionButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityGoogleMapBinding((FrameLayout) rootView, addMarker, ivBack, submit);
    }
    // id still holds the lookup that failed; e.g. if ivBack is absent, the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
