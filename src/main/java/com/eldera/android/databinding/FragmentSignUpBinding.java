/*
 * Turns the fragment_sign_up layout into typed references to ten views: four EditTexts, each
 * paired with an error text, plus the sign-up Button and the sign-in link text. Both inflate
 * overloads end in bind, which receives the inflated root. bind looks the views up in a fixed
 * order, returns a binding only when all ten exist, and otherwise throws a NullPointerException
 * naming the first missing id. getRoot returns the ScrollView root the binding was made from.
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
 * Binding for fragment_sign_up: name, email and password inputs with their error views, the
 * sign-up button and the link back to sign in, in a ScrollView root.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final TextView firstNameError;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextView lastNameError;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final Button signUp;

  @NonNull
  public final EditText userEmail;

  @NonNull
  public final TextView userEmailError;

  @NonNull
  public final EditText userPassword;

  @NonNull
  public final TextView userPasswordError;

  /**
   * Private, so bindings come only from bind after every lookup succeeds.
   */
  private FragmentSignUpBinding(@NonNull ScrollView rootView, @NonNull EditText firstName,
      @NonNull TextView firstNameError, @NonNull EditText lastName, @NonNull TextView lastNameError,
      @NonNull TextView signIn, @NonNull Button signUp, @NonNull EditText userEmail,
      @NonNull TextView userEmailError, @NonNull EditText userPassword,
      @NonNull TextView userPasswordError) {
    this.rootView = rootView;
    this.firstName = firstName;
    this.firstNameError = firstNameError;
    this.lastName = lastName;
    this.lastNameError = lastNameError;
    this.signIn = signIn;
    this.signUp = signUp;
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
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups go in this order; if firstName and userEmail are both missing, only firstName is
      // reported.
      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameError;
      TextView firstNameError = ViewBindings.findChildViewById(rootView, id);
      if (firstNameError == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameError;
      TextView lastNameError = ViewBindings.findChildViewById(rootView, id);
      if (lastNameError == null) {
        break missingId;
      }

      id = R.id.signIn;
      // Here signIn is a TextView, while FragmentLoginBinding casts the same id to a Button; each
      // cast follows its own layout.
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.signUp;
      Button signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.userEmail;
      // The same userEmail id is looked up as an EditText in the login and forget bindings too.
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

      // The root must be a ScrollView for this cast.
      return new FragmentSignUpBinding((ScrollView) rootView, firstName, firstNameError, lastName,
          lastNameError, signIn, signUp, userEmail, userEmailError, userPassword,
          userPasswordError);
    }
    // The message carries the full resource name of the id still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
