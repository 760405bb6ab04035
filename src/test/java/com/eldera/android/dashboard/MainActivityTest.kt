/*
 * Robolectric tests of MainActivity's navigation drawer. Each entry is tapped through the
 * NavigationView menu, then the NavHostFragment's primary navigation fragment and the toolbar
 * title are checked. Screens load data asynchronously and log each answer under the "======>" tag,
 * so the tests count those entries to tell when a screen has settled. A second test leaves every
 * screen before its answers arrive, once normally and once with a stopped portal, and expects no
 * alert to remain.
 */
package com.eldera.android.dashboard

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.eldera.android.AppTest
import com.eldera.android.R
import com.eldera.android.dashboard.expenses.ExpensesFragment
import com.eldera.android.dashboard.home.DashboardFragment
import com.eldera.android.dashboard.property.PropertyFragment
import com.eldera.android.dashboard.rent.RentFragment
import com.eldera.android.dashboard.tenant.TenantFragment
import com.eldera.android.dashboard.utility.UtilityFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

class MainActivityTest : AppTest() {
    @Test
    fun drawerEntriesShowTheirScreens() {
        signIn()
        val activity = startMain().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        val title = activity.findViewById<TextView>(R.id.toolbarTitle)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DashboardFragment)
        assertEquals(activity.getString(R.string.dashboard), title.text)

        // Each screen's answers are waited for (the screens log them) before the next entry is tapped.
        val menu = activity.findViewById<NavigationView>(R.id.navView).menu
        // Each triple gives the menu item, the fragment class expected and how many log entries
        // that screen adds. For example, Property adds 2, so its wait ends when the count reaches
        // logged + 2. Expenses, Utility and Dashboard add none.
        for ((item, screen, answers) in listOf(
            Triple(R.id.action_property, PropertyFragment::class.java, 2),
            Triple(R.id.action_tenants, TenantFragment::class.java, 1),
            Triple(R.id.action_rent_collection, RentFragment::class.java, 2),
            Triple(R.id.action_expenses, ExpensesFragment::class.java, 0),
            Triple(R.id.action_utility, UtilityFragment::class.java, 0),
            Triple(R.id.action_dashboard, DashboardFragment::class.java, 0)
        )) {
            // The count is taken before the tap, so only this screen's entries are counted.
            val logged = ShadowLog.getLogsForTag("======>").size
            menu.performIdentifierAction(item, 0)
            waitFor(screen.simpleName) {
                screen.isInstance(host.childFragmentManager.primaryNavigationFragment) &&
                    ShadowLog.getLogsForTag("======>").size == logged + answers
            }
            // The toolbar title must equal the title of the drawer item that was tapped.
            assertEquals(menu.findItem(item).title, title.text)
        }
    }

    @Test
    fun leavingScreensBeforeTheirAnswersOrFailuresIsSafe() {
        signIn()
        val activity = startMain().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        val menu = activity.findViewById<NavigationView>(R.id.navView).menu
        // Each screen is left as soon as it has sent its request; then the answers are let in.
        fun leaveEachScreen() {
            for (item in listOf(R.id.action_property, R.id.action_tenants, R.id.action_dashboard, R.id.action_expenses)) {
                menu.performIdentifierAction(item, 0)
                // Commits the navigation at once, so the next entry replaces this screen while its
                // request is still unanswered.
                host.childFragmentManager.executePendingTransactions()
            }
            // The pass ends only once no dialog is still showing. This covers alerts raised by
            // screens that were already left.
            waitFor("answers") { ShadowDialog.getShownDialogs().none { it.isShowing } }
        }
        leaveEachScreen()
        // Starting the portal and stopping it at once leaves requests with nowhere to go. The
        // second pass therefore gets failures after its screens are gone.
        usePortal(200).stop(0)
        leaveEachScreen()
        // After both passes, no alert may remain on the activity.
        assertNull(alert(activity))
    }
}
