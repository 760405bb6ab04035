/*
 * Alert themes; LIGHT selects the light layouts and dark text.
 */
package com.eldera.android.extra.alertview.enums

enum class AlertTheme {
    LIGHT,
    DARK
}
