/*
 * Shows the alert component in each style on a Robolectric activity and checks what it draws and
 * how its buttons behave. `show` builds an alert with one DEFAULT action, one NEGATIVE action and
 * a cancel text, and returns the alert's view. Both listeners append to `tapped`, so the order of
 * that list shows which listener ran for each tap. The second test checks that a non-cancelable
 * dialog ignores Back, and that LoadingBox shows and dismisses.
 */
package com.eldera.android.extra

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.eldera.android.AppTest
import com.eldera.android.R
import com.eldera.android.extra.alertview.AlertView
import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.enums.AlertStyle
import com.eldera.android.extra.alertview.enums.AlertTheme
import com.eldera.android.extra.alertview.interfaces.AlertActionListener
import com.eldera.android.extra.alertview.objects.AlertAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AlertViewTest : AppTest() {
    /**
     * JUnit 4 makes a new test-class instance for each test method, so each test gets its own
     * activity and an empty `tapped`.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val tapped = ArrayList<String>()

    private fun show(style: AlertStyle, theme: AlertTheme, cancelable: Boolean = true): View {
        val av = AlertView("Title", "Message", style, cancelable)
        // The first listener is an object and the second a lambda, so both ways of passing a
        // listener are exercised.
        av.addAction(AlertAction("Keep", AlertActionStyle.DEFAULT, object : AlertActionListener {
            override fun onActionClick(action: AlertAction) { tapped += action.title }
        }))
        av.addAction(AlertAction("Delete", AlertActionStyle.NEGATIVE) { tapped += it.title })
        av.setCancelButtonText("Close")
        av.setTheme(theme)
        av.show(activity)
        // Robolectric holds work posted to the main looper until it is idled, so this runs
        // whatever `show` queued before the alert is looked up; the `!!` fails the test if no
        // alert is found.
        shadowOf(Looper.getMainLooper()).idle()
        return alert(activity)!!
    }

    /**
     * Reads the drawn colour of the TextView found by its text, to compare with a colour resolved
     * by the overload below.
     */
    private fun color(view: View, text: String) = (findText(view, text) as TextView).currentTextColor
    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    @Test
    fun eachStyleShowsItsRowsAndTappingOneRunsItAndDismisses() {
        for ((style, theme) in listOf(AlertStyle.DIALOG to AlertTheme.LIGHT, AlertStyle.BOTTOM_SHEET to AlertTheme.DARK, AlertStyle.IOS to AlertTheme.LIGHT)) {
            val view = show(style, theme)
            assertEquals("Title Message", alertText(activity, R.id.tvTitle) + " " + alertText(activity, R.id.tvMessage))
            assertEquals(2, view.findViewById<LinearLayout>(R.id.actionsLayout).childCount)
            // Keep is a DEFAULT action, so its colour follows the theme: textDark on LIGHT and
            // textLight on DARK. Delete is NEGATIVE and uses textDanger on both themes.
            assertEquals(color(if (theme == AlertTheme.LIGHT) R.color.textDark else R.color.textLight), color(view, "Keep"))
            assertEquals(color(R.color.textDanger), color(view, "Delete"))
            // "Close" must be visible only in the IOS style; a missing view (null) and a hidden
            // view both count as false.
            assertEquals(style == AlertStyle.IOS, findText(view, "Close")?.isShown == true)
            tapAction(activity, if (style == AlertStyle.BOTTOM_SHEET) "Delete" else "Keep")
            assertNull(alert(activity))
        }
        assertEquals(listOf("Keep", "Delete", "Keep"), tapped)
        show(AlertStyle.IOS, AlertTheme.DARK)
        tapAction(activity, "Close")
        assertNull(alert(activity))
        // Tapping the cancel button dismisses the alert without calling any action listener, so
        // the count stays at 3.
        assertEquals(3, tapped.size)
    }

    @Test
    fun notCancelableDialogStaysUntilAnActionAndLoadingBoxShowsAndDismisses() {
        show(AlertStyle.DIALOG, AlertTheme.DARK, cancelable = false)
        // Presses Back on the dialog of the most recently added DialogFragment; with cancelable =
        // false, the alert must still be there after the looper has run.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(alert(activity))
        tapAction(activity, "Delete")
        assertNull(alert(activity))
        val box = LoadingBox(activity)
        box.show()
        assertTrue(box.dialog!!.isShowing)
        box.dismiss()
        assertFalse(box.dialog!!.isShowing)
    }
}
