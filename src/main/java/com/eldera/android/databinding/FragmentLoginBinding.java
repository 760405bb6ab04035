/*
 * Turns the fragment_login layout into typed references to eight views: two EditTexts, their two
 * error texts, two Buttons and two linking text views. inflate creates the hierarchy detached,
 * attaches it to a parent only when asked, and hands it to bind. bind finds each view in a fixed
 * order and constructs the binding only when all eight are present, throwing otherwise with the
 * resource name of the first absent id. The fields are final, so a binding never holds a partly
 * found layout.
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
 * Binding for fragment_login: email and password inputs with their error views, the sign-in
 * buttons and the links to sign up and forgot password, in a ScrollView root.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The ScrollView root, returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView forgotPass;

  @NonNull
  public final Button loginWithGoogle;

  @NonNull
  public final Button signIn;

  @NonNull
  public final TextView signup;

  @NonNull
  public final EditText userEmail;

  @NonNull
  public final TextView userEmailError;

  @NonNull
  public final EditText userPassword;

  @NonNull
  public final TextView userPasswordError;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull TextView forgotPass,
      @NonNull Button loginWithGoogle, @NonNull Button signIn, @NonNull TextView signup,
      @NonNull EditText userEmail, @NonNull TextView userEmailError, @NonNull EditText userPassword,
      @NonNull TextView userPasswordError) {
    this.rootView = rootView;
    this.forgotPass = forgotPass;
    this.loginWithGoogle = loginWithGoogle;
    this.signIn = signIn;
    this.signup = signup;
    this.userEmail = userEmail;
    this.userEmailError = userEmailError;
    this.userPassword = userPassword;
    this.userPasswordError = userPasswordError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent, so bind always receives the inflated
    // hierarchy.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The order of checks decides the error: with forgotPass and signIn both absent, forgotPass
      // is reported.
      id = R.id.forgotPass;
      TextView forgotPass = ViewBindings.findChildViewById(rootView, id);
      if (forgotPass == null) {
        break missingId;
      }

      id = R.id.loginWithGoogle;
      // The lookup's generic result is cast to Button at this assignment.
      Button loginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginWithGoogle == null) {
        break missingId;
      }

      id = R.id.signIn;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.userEmail;
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userEmailError;
      TextView userEmailError = ViewBindings.findChildViewById(rootView, id);
      if (userEmailError == null) {
        break missingId;
      }

      id = R.id.userPassword;
      EditText userPassword = ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      id = R.id.userPasswordError;
      TextView userPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordError == null) {
        break missingId;
      }

      // Casts the root to ScrollView, so the layout's root must be one.
      return new FragmentLoginBinding((ScrollView) rootView, forgotPass, loginWithGoogle, signIn,
          signup, userEmail, userEmailError, userPassword, userPasswordError);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
