/*
 * Wraps a dialog that shows the loading layout and cannot be cancelled; callers must pair show
 * with dismiss, since back presses and outside taps cannot close it.
 */
package com.eldera.android.extra

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.eldera.android.R

class LoadingBox(context: Context) {
    /**
     * Built in the property initializer, which runs before init, so init can configure it.
     */
    var dialog:AlertDialog? = AlertDialog.Builder(context,R.style.CustomAlertDialogstyle)
        .create()
    init {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_loaing_box, null)
        dialog?.setCancelable(false)
        dialog?.setView(dialogView)
    }
    fun show(){
        dialog?.show()
    }
    fun dismiss(){
        dialog?.dismiss()
    }
}
