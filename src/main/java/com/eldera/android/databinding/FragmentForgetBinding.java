/*
 * Turns the fragment_forget layout into typed references to four views: the email EditText, its
 * error text, the reset Button and the back link. Both inflate overloads funnel into bind, which
 * finds the views in order and builds the binding only when all four exist. A missing view ends in
 * a NullPointerException naming its resource id.
 */
package com.eldera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldera.android.R;

/**
 * Binding for fragment_forget: the email input with its error view, the reset button and the
 * link back to sign in, in a ScrollView root.
 */
public final class FragmentForgetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView goBackLogin;

  @NonNull
  public final Button reset;

  @NonNull
  public final EditText userEmail;

  @NonNull
  public final TextView userEmailError;

  private FragmentForgetBinding(@NonNull ScrollView rootView, @NonNull TextView goBackLogin,
      @NonNull Button reset, @NonNull EditText userEmail, @NonNull TextView userEmailError) {
    this.rootView = rootView;
    this.goBackLogin = goBackLogin;
    this.reset = reset;
    this.userEmail = userEmail;
    this.userEmailError = userEmailError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the layout root, not the parent, so bind gets the right view.
    View root = inflater.inflate(R.layout.fragment_forget, parent, false);
    if (attachToParent) {
      // parent cannot be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.goBackLogin;
      TextView goBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (goBackLogin == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.userEmail;
      // Cast to EditText through the lookup's generic return type.
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userEmailError;
      TextView userEmailError = ViewBindings.findChildViewById(rootView, id);
      if (userEmailError == null) {
        break missingId;
      }

      // The root view must be a ScrollView.
      return new FragmentForgetBinding((ScrollView) rootView, goBackLogin, reset, userEmail,
          userEmailError);
    }
    // id holds the last id tried, which is the missing one; e.g. without reset, the message names
    // reset's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
