/*
 * Turns the activity_submit_assign_tenant layout into typed references: seven plain views and one
 * nested binding for the included toolbar. Either inflate overload inflates detached, attaches on
 * request, and calls bind. bind finds each view in order, wraps the toolbar_layout view with
 * LayoutToolbarBinding.bind, and returns the binding, or throws with the resource name of the
 * first id it could not find.
 */
package com.eldera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldera.android.R;

/**
 * Binding for activity_submit_assign_tenant: the rent input, the two date fields with their
 * error views, a submit button and an included toolbar.
 */
public final class ActivitySubmitAssignTenantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endDateError;

  @NonNull
  public final EditText rentPayable;

  @NonNull
  public final TextView rentPayableError;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateError;

  @NonNull
  public final Button submit;

  /**
   * Built from the view with id toolbar_layout rather than looked up as a single widget.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  private ActivitySubmitAssignTenantBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endDate, @NonNull TextView endDateError, @NonNull EditText rentPayable,
      @NonNull TextView rentPayableError, @NonNull TextView startDate,
      @NonNull TextView startDateError, @NonNull Button submit,
      @NonNull LayoutToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.endDateError = endDateError;
    this.rentPayable = rentPayable;
    this.rentPayableError = rentPayableError;
    this.startDate = startDate;
    this.startDateError = startDateError;
    this.submit = submit;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitAssignTenantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitAssignTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself; the optional attach follows.
    View root = inflater.inflate(R.layout.activity_submit_assign_tenant, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitAssignTenantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.endDateError;
      TextView endDateError = ViewBindings.findChildViewById(rootView, id);
      if (endDateError == null) {
        break missingId;
      }

      id = R.id.rentPayable;
      // The lookup's generic result is cast to EditText, the one editable field in this layout.
      EditText rentPayable = ViewBindings.findChildViewById(rootView, id);
      if (rentPayable == null) {
        break missingId;
      }

      id = R.id.rentPayableError;
      TextView rentPayableError = ViewBindings.findChildViewById(rootView, id);
      if (rentPayableError == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startDateError;
      TextView startDateError = ViewBindings.findChildViewById(rootView, id);
      if (startDateError == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View, since its class is that of the included layout's root.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is created only after the include itself was found; its own lookups run
      // inside LayoutToolbarBinding.bind.
      LayoutToolbarBinding binding_toolbarLayout = LayoutToolbarBinding.bind(toolbarLayout);

      return new ActivitySubmitAssignTenantBinding((LinearLayout) rootView, endDate, endDateError,
          rentPayable, rentPayableError, startDate, startDateError, submit, binding_toolbarLayout);
    }
    // E.g. if startDate is missing, id still equals R.id.startDate and its full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
