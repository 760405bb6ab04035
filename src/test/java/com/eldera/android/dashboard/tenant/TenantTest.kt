/*
 * Robolectric tests of the tenant screens: the tenant list in MainActivity, the
 * AddEditTenantActivity form with member rows and attachments, and assigning a tenant to a
 * property through AssignTenantActivity and SubmitAssignTenantActivity. Each step builds the next
 * activity from the intent the app started, using start, which first checks the intent's target
 * class. Results are checked on screen and on the portal through serverTenants and fetchRents.
 * HTTP 500 answers from usePortal check that every screen shows the status line in its alert.
 */
package com.eldera.android.dashboard.tenant

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldera.android.AppTest
import com.eldera.android.R
import com.eldera.android.dashboard.MainActivity
import com.eldera.android.dashboard.property.assignTenant.AssignTenantActivity
import com.eldera.android.dashboard.property.assignTenant.SubmitAssignTenantActivity
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.google.android.material.navigation.NavigationView
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDatePickerDialog

class TenantTest : AppTest() {
    /**
     * A getter, so each access returns Robolectric's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * An answer without a "data" array is read as empty, so length 0 means no tenants.
     */
    private fun serverTenants(): JSONArray =
        JSONObject(api.fetchTenants(token, userId, userId, "propz").execute().body().toString()).optJSONArray("data") ?: JSONArray()

    /** Opens the drawer entry in MainActivity and waits for its list or no-data view. */
    private fun open(activity: MainActivity, item: Int, list: Int): RecyclerView {
        activity.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(item, 0)
        var rv: RecyclerView? = null
        // The drawer swaps fragments asynchronously, so the view is looked up again on every poll.
        // The wait ends once rows are laid out or the no-data layout shows.
        waitFor("list") {
            rv = activity.findViewById(list)
            rv != null && (rv!!.childCount > 0 || activity.findViewById<View>(R.id.noDataLayout).visibility == View.VISIBLE)
        }
        return rv!!
    }

    /** Starts the activity the app asked for with this intent. */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T {
        // Fails fast if the app started a screen other than the one expected.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun tap(view: View) {
        view.performClick()
        // Idling runs the work the click posted, such as showing an alert or a date dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The index counts laid-out child views, not adapter positions.
     */
    private fun row(rv: RecyclerView, i: Int, id: Int): EditText = rv.getChildAt(i).findViewById(id)

    @Test
    fun tenantListShowsTenantsOrNoDataAndOffersEdit() {
        signIn()
        val main = startMain().get()
        var rv = open(main, R.id.action_tenants, R.id.tenantRv)
        // With no tenants, the list itself is hidden.
        assertEquals(View.GONE, rv.visibility)
        addTenant("Tom")
        addTenant("Kim")
        // Opening the entry again reloads the list with the two tenants just added.
        rv = open(main, R.id.action_tenants, R.id.tenantRv)
        assertEquals(2, rv.childCount)
        assertEquals("You have total 2 tenants", main.findViewById<TextView>(R.id.totalTenant).text.toString())
        // Rows follow the order the tenants were added in, so Kim is the second row.
        assertEquals("Kim@mail.com", rv.getChildAt(1).findViewById<TextView>(R.id.tenantEmail).text.toString())
        tap(rv.getChildAt(1))
        assertEquals("Kim", alertText(main, R.id.tvTitle))
        // The row's alert is titled with the tenant's name and offers View tenant and Cancel
        // besides Edit tenant.
        assertTrue(findText(alert(main)!!, "View tenant") != null && findText(alert(main)!!, "Cancel") != null)
        tapAction(main, "Edit tenant")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AddEditTenantActivity::class.java.name, intent.component!!.className)
        // Edit opens the form in edit mode with the tenant JSON as "data".
        assertTrue(intent.hasExtra("isEdit"))
        assertEquals("Kim", JSONObject(intent.getStringExtra("data")!!).getString("tenant_name"))
    }

    @Test
    fun addTenantChecksRequiredFieldsAndSendsMembers() {
        signIn()
        val main = startMain().get()
        open(main, R.id.action_tenants, R.id.tenantRv)
        tap(main.findViewById(R.id.addNewTenant))
        val form = start(AddEditTenantActivity::class.java, shadowOf(main).nextStartedActivity)
        // An empty submit flags name, contact number and address, and the portal still has no
        // tenants.
        tap(form.findViewById(R.id.submit))
        for (id in listOf(R.id.nameError, R.id.contactNoError, R.id.addressError)) {
            assertEquals(View.VISIBLE, form.findViewById<View>(id).visibility)
        }
        assertEquals("Please enter Name", form.findViewById<TextView>(R.id.nameError).text.toString())
        assertEquals(0, serverTenants().length())

        form.findViewById<EditText>(R.id.name).setText("Ann Ray")
        form.findViewById<EditText>(R.id.contactNo).setText("5551234")
        form.findViewById<EditText>(R.id.address).setText("1 Elm st")
        val members = form.findViewById<RecyclerView>(R.id.memberRv)
        // Each tap on the member icon adds a member row, so two taps give two rows.
        tap(form.findViewById(R.id.memberIv))
        tap(form.findViewById(R.id.memberIv))
        assertEquals(2, members.childCount)
        row(members, 0, R.id.name).setText("Bo")
        row(members, 0, R.id.relation).setText("son")
        // The close icon of the second row is clicked twice in a row. Only that one row may go.
        members.getChildAt(1).findViewById<View>(R.id.icClose).apply { performClick(); performClick() }
        waitFor("row removed") { members.childCount == 1 }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The provider is registered under its authority so TedPermission can run its check in the
        // test.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, "com.eldera.android.tedpermissionprovider")
        tap(form.findViewById(R.id.attachmentIv))
        start(TedPermissionActivity::class.java, shadowOf(form).nextStartedActivity)
        waitFor("source chooser") { alert(form) != null }
        tapAction(form, "Gallery")
        // Of the two picks, one file is named pic.png and one is named scan with no extension. The
        // grid must hold just one document afterwards.
        val pic = File(app.cacheDir, "pic.png").apply { writeBytes(byteArrayOf(1)) }
        val unknown = File(app.cacheDir, "scan").apply { writeBytes(byteArrayOf(2)) }
        val picks = ClipData.newRawUri("", Uri.fromFile(pic)).apply { addItem(ClipData.Item(Uri.fromFile(unknown))) }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = picks })
        assertEquals(1, form.findViewById<RecyclerView>(R.id.documentRv).adapter!!.itemCount)
        tap(form.findViewById(R.id.submit))
        // The contact email is optional, so no error shows for it when the form is submitted.
        assertEquals(View.GONE, form.findViewById<View>(R.id.contactEmailError).visibility)
        waitFor("form closes") { form.isFinishing }

        val tenant = serverTenants().getJSONObject(0)
        assertEquals("Ann Ray", tenant.getString("tenant_name"))
        // Members are sent as a JSON array of name and relation. The removed row is not included.
        assertEquals("""[{"name":"Bo","relation":"son"}]""", tenant.getString("tenant_members"))
        val rv = open(main, R.id.action_tenants, R.id.tenantRv)
        assertEquals("Ann Ray", rv.getChildAt(0).findViewById<TextView>(R.id.tenantName).text.toString())
    }

    @Test
    fun editTenantUpdatesThatTenantWithItsMembers() {
        signIn()
        // Seeds a tenant with one member, so the editor must load that member's row.
        addTenant("Tom", """[{"name":"Bo","relation":"son"}]""")
        val item = serverTenants().getJSONObject(0)
        val form = start(AddEditTenantActivity::class.java, Intent(app, AddEditTenantActivity::class.java).putExtra("isEdit", true).putExtra("data", item.toString()))
        assertEquals("Tom", form.findViewById<EditText>(R.id.name).text.toString())
        assertEquals("555", form.findViewById<EditText>(R.id.contactNo).text.toString())
        val members = form.findViewById<RecyclerView>(R.id.memberRv)
        assertEquals("Bo", row(members, 0, R.id.name).text.toString())

        form.findViewById<EditText>(R.id.name).setText("Tom Lee")
        row(members, 0, R.id.relation).setText("brother")
        tap(form.findViewById(R.id.submit))
        // The portal is polled until the rename arrives, because submit is asynchronous.
        waitFor("tenant updated") { serverTenants().getJSONObject(0).getString("tenant_name") == "Tom Lee" }
        val tenants = serverTenants()
        assertEquals(1, tenants.length())
        // A count of 1 and the same tenant_id show that the existing tenant was updated, not a new
        // one added.
        assertEquals(item.getInt("tenant_id"), tenants.getJSONObject(0).getInt("tenant_id"))
        assertEquals("""[{"name":"Bo","relation":"brother"}]""", tenants.getJSONObject(0).getString("tenant_members"))
    }

    /**
     * Opens the field's date dialog, sets a date in 2023 with a zero-based month and confirms. For
     * example, day 5 and month 0 are shown as 05-01-2023.
     */
    private fun pickDate(form: SubmitAssignTenantActivity, field: Int, day: Int, month: Int) {
        tap(form.findViewById(field))
        val dialog = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(2023, month, day)
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun assignTenantFromPropertyListRecordsTheRent() {
        signIn()
        addProperty("Villa")
        val main = startMain().get()
        val properties = open(main, R.id.action_property, R.id.propertyRv)
        tap(properties.getChildAt(0))
        tapAction(main, "Assign tenant")
        val toAssign = shadowOf(main).nextStartedActivity
        // The same property's list is started twice: first with no tenants, and again after Tom is
        // added.
        var list = start(AssignTenantActivity::class.java, Intent(toAssign))
        waitFor("no tenants") { list.findViewById<View>(R.id.noDataLayout).visibility == View.VISIBLE }

        addTenant("Tom")
        list = start(AssignTenantActivity::class.java, toAssign)
        val rv = list.findViewById<RecyclerView>(R.id.tenantRv)
        waitFor("tenants") { rv.childCount == 1 }
        tap(rv.getChildAt(0))
        val form = start(SubmitAssignTenantActivity::class.java, shadowOf(list).nextStartedActivity)
        val submit = form.findViewById<View>(R.id.submit)
        // Each submit reports the first field still missing. The test fills them in order: rent,
        // then start date, then end date.
        tap(submit)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.rentPayableError).visibility)
        form.findViewById<EditText>(R.id.rentPayable).setText("900")
        tap(submit)
        assertEquals("Please enter Start date", form.findViewById<TextView>(R.id.startDateError).text.toString())
        pickDate(form, R.id.startDate, 5, 0)
        assertEquals("05-01-2023", form.findViewById<TextView>(R.id.startDate).text.toString())
        tap(submit)
        assertEquals(View.GONE, form.findViewById<View>(R.id.startDateError).visibility)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.endDateError).visibility)
        pickDate(form, R.id.endDate, 31, 11)
        tap(submit)
        // Once all fields are valid, submit first asks for confirmation, naming both the tenant
        // and the property.
        assertEquals("Do you really want to assign Tom to the property Villa?", alertText(form, R.id.tvMessage))
        tapAction(form, "Yes, I want")
        waitFor("assigned") { form.isFinishing }

        assertEquals("Villa", serverTenants().getJSONObject(0).getString("prop_name"))
        // June 2023 falls between 05-01-2023 and 31-12-2023, so the assignment must produce a rent
        // of 900 for that month.
        val rents = JSONObject(api.fetchRents(token, hashMapOf("data" to hashMapOf("month" to "06", "year" to "2023"))).execute().body().toString())
        assertEquals("900", rents.getJSONArray("data").getJSONObject(0).getString("rent_payable"))
    }

    @Test
    fun httpErrorsShowFailures() {
        signIn()
        addTenant("Tom")
        val item = serverTenants().getJSONObject(0).toString()
        // The property JSON carries only the id and name that the assign screens read.
        val property = JSONObject().put("prop_id", addProperty("Villa")).put("prop_name", "Villa").toString()
        usePortal(500)
        val main = startMain().get()
        open(main, R.id.action_tenants, R.id.tenantRv)
        // The failed list load shows the no-data layout.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.noDataLayout).visibility)
        for (intent in listOf(Intent(app, AddEditTenantActivity::class.java),
                Intent(app, AddEditTenantActivity::class.java).putExtra("isEdit", true).putExtra("data", item))) {
            val form = start(AddEditTenantActivity::class.java, intent)
            // Putting "1" in the required fields passes the checks, so submit reaches the portal.
            for (id in listOf(R.id.name, R.id.contactNo, R.id.address)) form.findViewById<EditText>(id).setText("1")
            tap(form.findViewById(R.id.submit))
            waitFor("alert") { alert(form) != null }
            assertEquals("500 Internal Server Error", alertText(form, R.id.tvMessage))
        }
        val list = start(AssignTenantActivity::class.java, Intent(app, AssignTenantActivity::class.java).putExtra("data", property))
        waitFor("no tenants") { list.findViewById<View>(R.id.noDataLayout).visibility == View.VISIBLE }
        // The extras that AssignTenantActivity would normally pass are given directly.
        val form = start(SubmitAssignTenantActivity::class.java, Intent(app, SubmitAssignTenantActivity::class.java)
            .putExtra("propertyData", property).putExtra("tenant_id", "1").putExtra("tenant_name", "Tom"))
        form.findViewById<EditText>(R.id.rentPayable).setText("900")
        pickDate(form, R.id.startDate, 5, 0)
        pickDate(form, R.id.endDate, 31, 11)
        tap(form.findViewById(R.id.submit))
        tapAction(form, "Yes, I want")
        // The test waits for the Oops title, because the confirmation alert alone would already
        // satisfy alert(form) != null.
        waitFor("alert") { alert(form) != null && alertText(form, R.id.tvTitle) == "Oops" }
        assertEquals("500 Internal Server Error", alertText(form, R.id.tvMessage))
    }
}
