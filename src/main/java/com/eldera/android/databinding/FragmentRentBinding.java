package com.eldera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldera.android.R;

/**
 * Binding for fragment_rent, whose LinearLayout root holds no views the code looks up.
 */
public final class FragmentRentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentRentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params, then added only when asked.
    View root = inflater.inflate(R.layout.fragment_rent, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentBinding bind(@NonNull View rootView) {
    // The layout has no views with ids to look up; the cast assumes the root is a LinearLayout.
    return new FragmentRentBinding((LinearLayout) rootView);
  }
}
