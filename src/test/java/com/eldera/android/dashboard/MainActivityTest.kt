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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTest() {
    @Test
    fun drawerEntriesShowTheirScreens() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        val title = activity.findViewById<TextView>(R.id.toolbarTitle)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DashboardFragment)
        assertEquals(activity.getString(R.string.dashboard), title.text)

        val menu = activity.findViewById<NavigationView>(R.id.navView).menu
        for ((item, screen) in listOf(
            R.id.action_property to PropertyFragment::class.java,
            R.id.action_tenants to TenantFragment::class.java,
            R.id.action_rent_collection to RentFragment::class.java,
            R.id.action_expenses to ExpensesFragment::class.java,
            R.id.action_utility to UtilityFragment::class.java,
            R.id.action_dashboard to DashboardFragment::class.java
        )) {
            menu.performIdentifierAction(item, 0)
            waitFor(screen.simpleName) { screen.isInstance(host.childFragmentManager.primaryNavigationFragment) }
            assertEquals(menu.findItem(item).title, title.text)
        }
    }
}
