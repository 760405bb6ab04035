/*
 * Describes one alert button: its title, its style and the click handler. The handler is given
 * either as a lambda or as an AlertActionListener.
 */
package com.eldera.android.extra.alertview.objects

import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.interfaces.AlertActionListener

class AlertAction {

    var title: String
    var style: AlertActionStyle
    var action: ((AlertAction) -> Unit)?
    var actionListener: AlertActionListener?

    constructor(title: String, style: AlertActionStyle, action: (AlertAction) -> Unit) {
        this.title = title
        this.style = style
        this.action = action
        this.actionListener = null
    }

    /**
     * Each constructor sets one handler and leaves the other null, so callers have to check both.
     */
    constructor(title: String, style: AlertActionStyle, actionListener: AlertActionListener) {
        this.title = title
        this.style = style
        this.action = null
        this.actionListener = actionListener
    }
}
