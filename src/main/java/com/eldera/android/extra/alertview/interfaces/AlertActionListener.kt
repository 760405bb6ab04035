/*
 * Callback interface told which AlertAction's button was clicked.
 */
package com.eldera.android.extra.alertview.interfaces

import com.eldera.android.extra.alertview.objects.AlertAction

interface AlertActionListener {
    fun onActionClick(action: AlertAction)
}
