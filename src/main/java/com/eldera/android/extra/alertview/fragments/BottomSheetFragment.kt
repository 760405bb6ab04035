/*
 * Shows an alert as a Material bottom sheet, with its view built by the shared alert layout
 * builder.
 */
package com.eldera.android.extra.alertview.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.eldera.android.R
import com.eldera.android.extra.alertview.enums.AlertTheme
import com.eldera.android.extra.alertview.objects.AlertAction

/**
 * Title, message, actions and theme are held in constructor properties and read when the view is
 * created.
 */
class BottomSheetFragment(
    private val title: String,
    private val message: String,
    private val actions: ArrayList<AlertAction>,
    private val alertTheme: AlertTheme
) : BottomSheetDialogFragment() {

    /**
     * Overriding getTheme makes the sheet dialog use the app's custom bottom-sheet style.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes itself so that tapping an action row dismisses this sheet.
        return inflateAlertLayout(this, inflater, container, title, message, actions, alertTheme)
    }
}
