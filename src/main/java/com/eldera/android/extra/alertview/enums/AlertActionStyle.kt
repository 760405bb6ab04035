/*
 * Styles of an alert action; NEGATIVE rows get the danger text color.
 */
package com.eldera.android.extra.alertview.enums

enum class AlertActionStyle {
    DEFAULT,
    NEGATIVE
}
