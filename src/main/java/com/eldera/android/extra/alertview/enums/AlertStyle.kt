/*
 * The presentation styles an alert can use, named by container kind.
 */
package com.eldera.android.extra.alertview.enums

enum class AlertStyle {
    BOTTOM_SHEET,
    IOS,
    DIALOG
}
