/*
 * Turns the activity_property_details layout into typed references to twelve views: ten text
 * views, the edit button and the toolbar. inflate inflates detached, attaches to a parent only on
 * request, and passes the root to bind. bind looks the views up one by one in the order of its
 * statements and returns a binding only when all twelve exist; otherwise it throws with the name
 * of the first absent id. getRoot hands back the LinearLayout that bind received.
 */
package com.eldera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldera.android.R;

/**
 * Binding for activity_property_details: a property's fields as read-only text views under its
 * own Toolbar (not the included one), with an edit button.
 */
public final class ActivityPropertyDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressOne;

  @NonNull
  public final TextView addressTwo;

  @NonNull
  public final TextView cityPicker;

  @NonNull
  public final TextView countryPicker;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button editProperty;

  @NonNull
  public final TextView pinCode;

  @NonNull
  public final TextView rent;

  @NonNull
  public final TextView statePicker;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityPropertyDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressOne, @NonNull TextView addressTwo, @NonNull TextView cityPicker,
      @NonNull TextView countryPicker, @NonNull TextView description, @NonNull Button editProperty,
      @NonNull TextView pinCode, @NonNull TextView rent, @NonNull TextView statePicker,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addressOne = addressOne;
    this.addressTwo = addressTwo;
    this.cityPicker = cityPicker;
    this.countryPicker = countryPicker;
    this.description = description;
    this.editProperty = editProperty;
    this.pinCode = pinCode;
    this.rent = rent;
    this.statePicker = statePicker;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself, which bind expects; attaching,
    // when asked, happens on the next step.
    View root = inflater.inflate(R.layout.activity_property_details, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // Lookups run in this fixed order, so with both rent and title absent the error names rent,
    // the earlier check.
    missingId: {
      id = R.id.addressOne;
      TextView addressOne = ViewBindings.findChildViewById(rootView, id);
      if (addressOne == null) {
        break missingId;
      }

      id = R.id.addressTwo;
      TextView addressTwo = ViewBindings.findChildViewById(rootView, id);
      if (addressTwo == null) {
        break missingId;
      }

      id = R.id.cityPicker;
      TextView cityPicker = ViewBindings.findChildViewById(rootView, id);
      if (cityPicker == null) {
        break missingId;
      }

      id = R.id.countryPicker;
      TextView countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editProperty;
      // The lookup's generic result is cast to Button here, so a view of another class under this
      // id fails with a ClassCastException.
      Button editProperty = ViewBindings.findChildViewById(rootView, id);
      if (editProperty == null) {
        break missingId;
      }

      // The resource id is pin_code while the field is pinCode.
      id = R.id.pin_code;
      TextView pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.rent;
      TextView rent = ViewBindings.findChildViewById(rootView, id);
      if (rent == null) {
        break missingId;
      }

      id = R.id.statePicker;
      TextView statePicker = ViewBindings.findChildViewById(rootView, id);
      if (statePicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This Toolbar is looked up as a single view in this layout, not wrapped in a nested
      // binding.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityPropertyDetailsBinding((LinearLayout) rootView, addressOne, addressTwo,
          cityPicker, countryPicker, description, editProperty, pinCode, rent, statePicker, title,
          toolbar, toolbarTitle);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
