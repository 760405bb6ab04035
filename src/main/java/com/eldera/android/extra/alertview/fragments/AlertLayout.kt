/*
 * Builds the shared view for the alert fragments. It chooses the light or dark layout, fills in
 * the title and message, and adds one tappable row per action. Each row's color comes from its
 * style and the theme. A tap on a row runs the action's callbacks and then dismisses the hosting
 * fragment.
 */
package com.eldera.android.extra.alertview.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.eldera.android.R
import com.eldera.android.databinding.ActionLayoutDarkBinding
import com.eldera.android.databinding.ActionLayoutLightBinding
import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.enums.AlertTheme
import com.eldera.android.extra.alertview.objects.AlertAction

/**
 * Inflates the alert layout of the theme with its title, message and one row per action; a tap on
 * a row runs the action and then dismisses the fragment.
 */
internal fun inflateAlertLayout(
    fragment: androidx.fragment.app.DialogFragment,
    inflater: LayoutInflater,
    container: ViewGroup?,
    title: String,
    message: String,
    actions: ArrayList<AlertAction>,
    theme: AlertTheme
): View {
    // Inflated unattached: the returned view is handed back from onCreateView, and the fragment
    // adds it to its container.
    val view = inflater.inflate(
        if (theme == AlertTheme.LIGHT) R.layout.alert_layout_light else R.layout.alert_layout_dark,
        container,
        false
    )
    view.findViewById<TextView>(R.id.tvTitle).text = title
    view.findViewById<TextView>(R.id.tvMessage).text = message
    val actionsLayout = view.findViewById<LinearLayout>(R.id.actionsLayout)
    for (action in actions) {
        // Inflating with attach true appends each row to actionsLayout, so rows appear in the
        // order of the actions list.
        val tvAction = if (theme == AlertTheme.LIGHT)
            ActionLayoutLightBinding.inflate(inflater, actionsLayout, true).tvAction
        else
            ActionLayoutDarkBinding.inflate(inflater, actionsLayout, true).tvAction
        tvAction.text = action.title
        // The action's style takes precedence over the theme. A NEGATIVE action is textDanger in
        // both themes; only other actions follow the theme, textDark on LIGHT and textLight on
        // DARK.
        val color = when {
            action.style == AlertActionStyle.NEGATIVE -> R.color.textDanger
            theme == AlertTheme.LIGHT -> R.color.textDark
            else -> R.color.textLight
        }
        // Resolves the color resource to a color value through the inflater's context.
        tvAction.setTextColor(ContextCompat.getColor(inflater.context, color))
        tvAction.setOnClickListener {
            // Both callbacks run when present, lambda first; either may be null. The dismiss comes
            // after them, whatever they do.
            action.action?.invoke(action)
            action.actionListener?.onActionClick(action)
            fragment.dismiss()
        }
    }
    return view
}
