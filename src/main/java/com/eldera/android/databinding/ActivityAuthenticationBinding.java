/*
 * Binds the activity_authentication layout, whose ConstraintLayout root holds one required
 * FragmentContainerView found by the nav_host_fragment_auth id; bind throws if that view is
 * absent.
 */
package com.eldera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldera.android.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; no fragment is attached or configured by this class.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentAuth;

  private ActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentAuth) {
    this.rootView = rootView;
    this.navHostFragmentAuth = navHostFragmentAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the ConstraintLayout root is what bind receives; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Only one id is checked, so a missing container is the sole case that reaches the exception
      // below.
      id = R.id.nav_host_fragment_auth;
      FragmentContainerView navHostFragmentAuth = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentAuth == null) {
        break missingId;
      }

      // Casts to ConstraintLayout, unlike the LinearLayout roots of the other screens; a different
      // root type throws ClassCastException.
      return new ActivityAuthenticationBinding((ConstraintLayout) rootView, navHostFragmentAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
