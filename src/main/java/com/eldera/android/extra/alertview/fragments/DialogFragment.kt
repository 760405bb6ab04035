/*
 * Shows an alert as a plain AndroidX dialog fragment whose content comes from the shared alert
 * layout builder.
 */
package com.eldera.android.extra.alertview.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eldera.android.extra.alertview.enums.AlertTheme
import com.eldera.android.extra.alertview.objects.AlertAction

/**
 * Named like the AndroidX class, so the base type is written with its full package.
 */
class DialogFragment(
    private val title: String,
    private val message: String,
    private val actions: ArrayList<AlertAction>,
    private val alertTheme: AlertTheme,
    isCancelable: Boolean
) : androidx.fragment.app.DialogFragment() {

    init {
        // Set on construction, so the caller's choice decides whether back or an outside tap can
        // dismiss the dialog.
        this.isCancelable = isCancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateAlertLayout(this, inflater, container, title, message, actions, alertTheme)
    }
}
