/*
 * Shows an alert as a bottom sheet with a separate cancel row under the actions. It uses the
 * shared alert layout for the content, then shows and wires the cancel row.
 */
package com.eldera.android.extra.alertview.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.eldera.android.R
import com.eldera.android.extra.alertview.enums.AlertTheme
import com.eldera.android.extra.alertview.objects.AlertAction

class IosSheetFragment(
    private val title: String,
    private val message: String,
    private val actions: ArrayList<AlertAction>,
    private val alertTheme: AlertTheme,
    private val cancelButtonText: String
) : BottomSheetDialogFragment() {

    /**
     * Uses the same custom bottom-sheet dialog style as BottomSheetFragment.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateAlertLayout(this, inflater, container, title, message, actions, alertTheme)
        // Both alert layouts must contain tvCancel for this lookup to succeed.
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        tvCancel.text = cancelButtonText
        // Only this fragment shows and wires the cancel row. Tapping it dismisses the sheet
        // without running any action.
        tvCancel.visibility = View.VISIBLE
        tvCancel.setOnClickListener { dismiss() }
        return view
    }
}
