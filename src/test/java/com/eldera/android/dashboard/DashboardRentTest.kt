/*
 * Robolectric tests for MainActivity's dashboard counts and its rent collection screen. Each test
 * signs in, seeds data or uses usePortal to put a canned portal answer in place, builds the
 * activity and then polls with waitFor until the screen or the logged traffic shows the answer.
 * Failures are checked through the alert helpers. The rent screen's request and answer are read
 * back as the two entries under the "======>" log tag, with the request first and the answer
 * second.
 */
package com.eldera.android.dashboard

import android.widget.TextView
import com.eldera.android.AppTest
import com.eldera.android.R
import com.google.android.material.navigation.NavigationView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

class DashboardRentTest : AppTest() {

    @Test
    fun dashboardShowsActivePropertyAndTenantCounts() {
        signIn()
        // Two properties and one tenant exist before the activity is built, so the first dashboard
        // load must show 2 and 1.
        addProperty("Flat"); addProperty("Flat"); addTenant("Bob")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val properties = activity.findViewById<TextView>(R.id.activePropertyCount)
        // The counts arrive asynchronously. The tenant count is asserted without its own wait, but
        // only after the property count has appeared.
        waitFor("counts") { properties.text == "2" }
        assertEquals("1", activity.findViewById<TextView>(R.id.activeTenantsCount).text)
    }

    @Test
    fun dashboardFailureOffersTryAgainAndCancel() {
        var calls = 0
        signIn()
        // The callback counts portal requests. An answer with opcode 0 must be shown as a failure
        // that carries its message.
        val server = usePortal(200, """{"opcode":0,"message":"Server busy"}""") { calls++ }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("alert") { alert(activity) != null }
        assertEquals("Server busy", alertText(activity, R.id.tvMessage))
        tapAction(activity, "Try again")
        // Try again must send a second request. Since the canned answer stays the same, the same
        // alert must show again.
        waitFor("second alert") { calls == 2 && alert(activity) != null }
        tapAction(activity, "Cancel")
        assertNull(alert(activity))
        server.stop(0)
    }

    @Test
    fun httpErrorOnDashboardAndRentIsShownOrLoggedAsAFailure() {
        signIn()
        usePortal(500)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("alert") { alert(activity) != null }
        assertEquals("500 Internal Server Error", alertText(activity, R.id.tvMessage))
        tapAction(activity, "Cancel")
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.action_rent_collection, 0)
        // The two entries are the rent request and its answer. The answer's opcode carries the
        // HTTP status, 500.
        waitFor("rent answer") { ShadowLog.getLogsForTag("======>").size == 2 }
        assertEquals(500, JSONObject(ShadowLog.getLogsForTag("======>")[1].msg).getInt("opcode"))
    }

    @Test
    fun rentCollectionAsksForTheOwnersRents() {
        signIn()
        val data = hashMapOf<String, Any>("property_id" to addProperty("Flat"), "tenant_id" to addTenant("Bob"),
            "rent_payable" to "700", "start_date" to "01-12-2022", "end_date" to "31-12-2023")
        // Assigns Bob to the property at rent 700 from December 2022 to December 2023, so there is
        // rent due for January 2023.
        api.assignTenant(token, hashMapOf("data" to data)).execute()
        val activity = startMain().get()
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.action_rent_collection, 0)
        waitFor("rent answer") { ShadowLog.getLogsForTag("======>").size == 2 }
        val (request, answer) = ShadowLog.getLogsForTag("======>").map { it.msg }
        // The request must name the signed-in owner and month 01. Passing the request text as the
        // assertion message makes a failure show what was sent.
        assertTrue(request, request.contains("rentOwnerId=$userId") && request.contains("month=01"))
        val rent = JSONObject(answer).getJSONArray("data").getJSONObject(0)
        assertEquals("Bob 700 01 2023", "${rent["tenant_name"]} ${rent["rent_payable"]} ${rent["month"]} ${rent["year"]}")
    }
}
