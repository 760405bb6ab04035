/*
 * Binds the activity_add_edit_tenants layout. inflate produces the views, and bind resolves each
 * id under the root in declaration order and stops at the first one missing. A successful run
 * yields an object whose fields point at the live views, including a nested toolbar binding.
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

public final class ActivityAddEditTenantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView addressError;

  @NonNull
  public final ImageView attachmentIv;

  @NonNull
  public final EditText contactEmail;

  @NonNull
  public final TextView contactEmailError;

  @NonNull
  public final EditText contactNo;

  @NonNull
  public final TextView contactNoError;

  @NonNull
  public final RecyclerView documentRv;

  @NonNull
  public final ImageView memberIv;

  @NonNull
  public final RecyclerView memberRv;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameError;

  /**
   * submit is typed as a TextView, so click handling is attached to a text view rather than a
   * Button.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final LayoutToolbarBinding toolbarLayout;

  /**
   * Private so instances come only from bind, where every argument has already been found
   * non-null.
   */
  private ActivityAddEditTenantsBinding(@NonNull LinearLayout rootView, @NonNull EditText address,
      @NonNull TextView addressError, @NonNull ImageView attachmentIv,
      @NonNull EditText contactEmail, @NonNull TextView contactEmailError,
      @NonNull EditText contactNo, @NonNull TextView contactNoError,
      @NonNull RecyclerView documentRv, @NonNull ImageView memberIv, @NonNull RecyclerView memberRv,
      @NonNull EditText name, @NonNull TextView nameError, @NonNull TextView submit,
      @NonNull LayoutToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.address = address;
    this.addressError = addressError;
    this.attachmentIv = attachmentIv;
    this.contactEmail = contactEmail;
    this.contactEmailError = contactEmailError;
    this.contactNo = contactNo;
    this.contactNoError = contactNoError;
    this.documentRv = documentRv;
    this.memberIv = memberIv;
    this.memberRv = memberRv;
    this.name = name;
    this.nameError = nameError;
    this.submit = submit;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditTenantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditTenantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the layout root; the parent, when given, only
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_add_edit_tenants, parent, false);
    // Passing true with a null parent throws NullPointerException at addView; the one-argument
    // overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditTenantsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The id variable is reassigned before every lookup so that, after a break, it names the
      // missing view. If address and addressError exist but attachmentIv does not, the message
      // reports attachmentIv.
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressError;
      TextView addressError = ViewBindings.findChildViewById(rootView, id);
      if (addressError == null) {
        break missingId;
      }

      id = R.id.attachmentIv;
      ImageView attachmentIv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIv == null) {
        break missingId;
      }

      id = R.id.contactEmail;
      EditText contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contactEmailError;
      TextView contactEmailError = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailError == null) {
        break missingId;
      }

      id = R.id.contactNo;
      EditText contactNo = ViewBindings.findChildViewById(rootView, id);
      if (contactNo == null) {
        break missingId;
      }

      id = R.id.contactNoError;
      TextView contactNoError = ViewBindings.findChildViewById(rootView, id);
      if (contactNoError == null) {
        break missingId;
      }

      id = R.id.documentRv;
      RecyclerView documentRv = ViewBindings.findChildViewById(rootView, id);
      if (documentRv == null) {
        break missingId;
      }

      id = R.id.memberIv;
      ImageView memberIv = ViewBindings.findChildViewById(rootView, id);
      if (memberIv == null) {
        break missingId;
      }

      // memberRv and documentRv are two separate RecyclerViews with their own ids. Both are
      // returned without adapters, so the caller must set them up.
      id = R.id.memberRv;
      RecyclerView memberRv = ViewBindings.findChildViewById(rootView, id);
      if (memberRv == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameError;
      TextView nameError = ViewBindings.findChildViewById(rootView, id);
      if (nameError == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because it is only passed on to LayoutToolbarBinding.bind below,
      // not stored.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught, so they propagate as they are rather than
      // through the missing-id message.
      LayoutToolbarBinding binding_toolbarLayout = LayoutToolbarBinding.bind(toolbarLayout);

      // The LinearLayout cast assumes the layout's root type; a different root would throw
      // ClassCastException here.
      return new ActivityAddEditTenantsBinding((LinearLayout) rootView, address, addressError,
          attachmentIv, contactEmail, contactEmailError, contactNo, contactNoError, documentRv,
          memberIv, memberRv, name, nameError, submit, binding_toolbarLayout);
    }
    // Only reached by a break, with id holding the failed lookup; getResourceName renders it as a
    // readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
