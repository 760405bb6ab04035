/*
 * Binds the activity_add_edit_property layout. inflate creates the view tree, and bind checks one
 * by one, in a fixed order, that each required view exists under the root, then passes them all to
 * the private constructor. The toolbar_layout child is not stored as a view but wrapped by
 * LayoutToolbarBinding.bind, so this binding holds a nested binding. Any missing view stops the
 * lookup and throws, so an instance exists only when every field could be filled.
 */
package com.eldera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldera.android.R;

public final class ActivityAddEditPropertyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressOne;

  @NonNull
  public final TextView addressOneError;

  @NonNull
  public final EditText addressTwo;

  @NonNull
  public final TextView addressTwoError;

  @NonNull
  public final ImageView attachmentIv;

  @NonNull
  public final TextView cityError;

  @NonNull
  public final TextView cityPicker;

  @NonNull
  public final LinearLayout citylay;

  @NonNull
  public final TextView countryError;

  @NonNull
  public final TextView countryPicker;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionError;

  @NonNull
  public final RecyclerView documentRv;

  @NonNull
  public final EditText pinCode;

  @NonNull
  public final TextView pinCodeError;

  @NonNull
  public final EditText rent;

  @NonNull
  public final TextView rentError;

  @NonNull
  public final TextView stateError;

  @NonNull
  public final LinearLayout stateLay;

  @NonNull
  public final TextView statePicker;

  @NonNull
  public final TextView submit;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView titleError;

  /**
   * Holds a nested binding created from the child found under toolbar_layout, rather than that
   * child view itself.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  /**
   * Called only from bind after all lookups succeeded, so none of the arguments are null in
   * practice; it just copies references and does no checking.
   */
  private ActivityAddEditPropertyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressOne, @NonNull TextView addressOneError,
      @NonNull EditText addressTwo, @NonNull TextView addressTwoError,
      @NonNull ImageView attachmentIv, @NonNull TextView cityError, @NonNull TextView cityPicker,
      @NonNull LinearLayout citylay, @NonNull TextView countryError,
      @NonNull TextView countryPicker, @NonNull EditText description,
      @NonNull TextView descriptionError, @NonNull RecyclerView documentRv,
      @NonNull EditText pinCode, @NonNull TextView pinCodeError, @NonNull EditText rent,
      @NonNull TextView rentError, @NonNull TextView stateError, @NonNull LinearLayout stateLay,
      @NonNull TextView statePicker, @NonNull TextView submit, @NonNull EditText title,
      @NonNull TextView titleError, @NonNull LayoutToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addressOne = addressOne;
    this.addressOneError = addressOneError;
    this.addressTwo = addressTwo;
    this.addressTwoError = addressTwoError;
    this.attachmentIv = attachmentIv;
    this.cityError = cityError;
    this.cityPicker = cityPicker;
    this.citylay = citylay;
    this.countryError = countryError;
    this.countryPicker = countryPicker;
    this.description = description;
    this.descriptionError = descriptionError;
    this.documentRv = documentRv;
    this.pinCode = pinCode;
    this.pinCodeError = pinCodeError;
    this.rent = rent;
    this.rentError = rentError;
    this.stateError = stateError;
    this.stateLay = stateLay;
    this.statePicker = statePicker;
    this.submit = submit;
    this.title = title;
    this.titleError = titleError;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. attachToParent is false, so the layout root
    // comes back and is attached, if requested, by the addView below.
    View root = inflater.inflate(R.layout.activity_add_edit_property, parent, false);
    // When attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditPropertyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when a break happens id still names the
      // view that was not found. For example, if addressOne exists but addressOneError does not,
      // the break comes at addressOneError and the error message names that id.
      id = R.id.addressOne;
      EditText addressOne = ViewBindings.findChildViewById(rootView, id);
      if (addressOne == null) {
        break missingId;
      }

      id = R.id.addressOneError;
      TextView addressOneError = ViewBindings.findChildViewById(rootView, id);
      if (addressOneError == null) {
        break missingId;
      }

      id = R.id.addressTwo;
      EditText addressTwo = ViewBindings.findChildViewById(rootView, id);
      if (addressTwo == null) {
        break missingId;
      }

      id = R.id.addressTwoError;
      TextView addressTwoError = ViewBindings.findChildViewById(rootView, id);
      if (addressTwoError == null) {
        break missingId;
      }

      id = R.id.attachmentIv;
      ImageView attachmentIv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIv == null) {
        break missingId;
      }

      id = R.id.cityError;
      TextView cityError = ViewBindings.findChildViewById(rootView, id);
      if (cityError == null) {
        break missingId;
      }

      id = R.id.cityPicker;
      TextView cityPicker = ViewBindings.findChildViewById(rootView, id);
      if (cityPicker == null) {
        break missingId;
      }

      id = R.id.citylay;
      LinearLayout citylay = ViewBindings.findChildViewById(rootView, id);
      if (citylay == null) {
        break missingId;
      }

      id = R.id.countryError;
      TextView countryError = ViewBindings.findChildViewById(rootView, id);
      if (countryError == null) {
        break missingId;
      }

      id = R.id.countryPicker;
      TextView countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionError;
      TextView descriptionError = ViewBindings.findChildViewById(rootView, id);
      if (descriptionError == null) {
        break missingId;
      }

      // documentRv gets no adapter or layout manager here, so the caller must set those before any
      // items appear.
      id = R.id.documentRv;
      RecyclerView documentRv = ViewBindings.findChildViewById(rootView, id);
      if (documentRv == null) {
        break missingId;
      }

      // The layout id is pin_code while the field is named pinCode, so lookups for this view must
      // use the underscored id.
      id = R.id.pin_code;
      EditText pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.pinCodeError;
      TextView pinCodeError = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeError == null) {
        break missingId;
      }

      id = R.id.rent;
      EditText rent = ViewBindings.findChildViewById(rootView, id);
      if (rent == null) {
        break missingId;
      }

      id = R.id.rentError;
      TextView rentError = ViewBindings.findChildViewById(rootView, id);
      if (rentError == null) {
        break missingId;
      }

      id = R.id.stateError;
      TextView stateError = ViewBindings.findChildViewById(rootView, id);
      if (stateError == null) {
        break missingId;
      }

      id = R.id.stateLay;
      LinearLayout stateLay = ViewBindings.findChildViewById(rootView, id);
      if (stateLay == null) {
        break missingId;
      }

      id = R.id.statePicker;
      TextView statePicker = ViewBindings.findChildViewById(rootView, id);
      if (statePicker == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleError;
      TextView titleError = ViewBindings.findChildViewById(rootView, id);
      if (titleError == null) {
        break missingId;
      }

      // Looked up as a plain View because it is handed on to another binding rather than stored
      // directly.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception thrown while binding the toolbar's own views is not caught here and leaves
      // this method directly, bypassing the missing-id message below.
      LayoutToolbarBinding binding_toolbarLayout = LayoutToolbarBinding.bind(toolbarLayout);

      // Casts the root to LinearLayout, so a layout whose root is another type fails with
      // ClassCastException even after every lookup succeeded.
      return new ActivityAddEditPropertyBinding((LinearLayout) rootView, addressOne, addressOneError,
          addressTwo, addressTwoError, attachmentIv, cityError, cityPicker, citylay, countryError,
          countryPicker, description, descriptionError, documentRv, pinCode, pinCodeError, rent,
          rentError, stateError, stateLay, statePicker, submit, title, titleError,
          binding_toolbarLayout);
    }
    // Reached only via a break. getResourceName turns the failed id into its full resource name
    // for the message, and itself throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not an IllegalStateException, is thrown, so callers handling a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
