/*
 * Robolectric tests of the property screens: the drawer's Property list in MainActivity, the
 * AddEditPropertyActivity form with its country, state and city pickers, PropertyDetailsActivity,
 * and the attachment grid. Helpers open the list, tap an action in the first row's alert and
 * return the intent that was started. A picker round trip is run by building CountryPickerActivity
 * from the form's request and passing its result back through receiveResult. Results are checked
 * on screen and also through onServer, which reads the owner's properties from the portal.
 * Failures come from usePortal, as either a stopped server or HTTP 500, and are checked through
 * the alert helpers.
 */
package com.eldera.android.dashboard.property

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldera.android.AppTest
import com.eldera.android.MyApplication
import com.eldera.android.R
import com.eldera.android.authentication.AuthenticationActivity
import com.eldera.android.backend.APIClient
import com.eldera.android.dashboard.MainActivity
import com.eldera.android.dashboard.property.assignTenant.AssignTenantActivity
import com.google.android.material.navigation.NavigationView
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

class PropertyTest : AppTest() {
    /**
     * A getter, so each access returns Robolectric's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The signed-in owner's properties as the portal answers propertyWithJoin. */
    private fun onServer(): JSONObject = JSONObject(api.fetchProperties(token, userId, userId, "propz").execute().body().toString())

    /** MainActivity with the drawer's Property entry chosen. */
    private fun openList(main: ActivityController<MainActivity> = startMain()): ActivityController<MainActivity> {
        main.get().findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.action_property, 0)
        // Idling the main looper runs the pending navigation, so the fragment exists before the
        // caller starts waiting on it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main
    }

    /** The Property list of a new owner with one property, "Sea View", once it shows. */
    private fun listWithSeaView(): ActivityController<MainActivity> {
        signIn()
        addProperty("Sea View")
        // Returns only once the header reports one property, so callers start from a loaded list.
        return openList().also { main -> waitFor { total(main.get()) == "You have total 1 properties" } }
    }

    /**
     * Reads the list header, for example "You have total 1 properties".
     */
    private fun total(a: Activity) = a.findViewById<TextView>(R.id.totalProperty).text.toString()

    /**
     * Clicks the first row to open its action alert, taps the named action and returns the next
     * intent the activity started. It returns null when the action starts nothing, as Cancel does.
     */
    private fun tapRow(a: Activity, action: String): Intent? {
        a.findViewById<RecyclerView>(R.id.propertyRv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        tapAction(a as MainActivity, action)
        return shadowOf(a).nextStartedActivity
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Taps a picker row of the form, lets CountryPickerActivity list the places and returns the tapped one. */
    private fun pick(form: Activity, row: Int, name: String) {
        // The form starts the picker for a result. The picker is built from that same intent, so
        // it receives the form's extras.
        form.findViewById<View>(row).performClick()
        val request = shadowOf(form).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CountryPickerActivity::class.java, request).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.countryRv)
        // Places load asynchronously, so the test waits for the name before tapping it.
        waitFor(name) { findText(list, name) != null }
        findText(list, name)!!.performClick()
        // A tap must finish the picker at once, with its result already set.
        assertTrue(picker.isFinishing)
        // Passes the picker's result code and intent back to the form as the answer to its
        // request. The form must then show the name on the tapped row.
        shadowOf(form).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(name, text(form, row))
    }

    /** Picks India, Gujarat and Surat in the form. */
    private fun pickPlaces(form: Activity) {
        // The order matters: the state row appears only after a country is picked, and the city
        // row only after a state.
        for ((row, place) in listOf(R.id.countryPicker to "India", R.id.statePicker to "Gujarat", R.id.cityPicker to "Surat")) pick(form, row, place)
    }

    /**
     * Opens the form in edit mode with the property JSON as "data", the same way the list's Edit
     * action does.
     */
    private fun editor(item: String): AddEditPropertyActivity = Robolectric.buildActivity(AddEditPropertyActivity::class.java,
        Intent(app, AddEditPropertyActivity::class.java).putExtra("isEdit", true).putExtra("data", item)).setup().get()

    @Test
    fun listShowsPropertiesAndItsAlertOpensEachScreen() {
        val main = listWithSeaView()
        val a = main.get()
        val list = a.findViewById<RecyclerView>(R.id.propertyRv)
        // The single row must show the name, the first address line, and the texts Vacant and
        // Active.
        for (t in listOf("Sea View", "1 Main St", "Vacant", "Active")) assertNotNull(t, findText(list, t))
        // Each action must start its own screen and pass the row's property JSON in the "data"
        // extra.
        for ((action, screen) in listOf("View property" to PropertyDetailsActivity::class.java,
                "Edit property" to AddEditPropertyActivity::class.java, "Assign tenant" to AssignTenantActivity::class.java)) {
            val started = tapRow(a, action)
            assertEquals(screen.name, started!!.component!!.className)
            assertEquals("Sea View", JSONObject(started.getStringExtra("data")!!).getString("prop_name"))
        }
        // Cancel starts nothing and must close the alert.
        assertNull(tapRow(a, "Cancel"))
        assertNull(alert(a))
        addProperty("Hill Top")
        // The list reloads on resume, so the property added behind it brings the total to 2.
        main.pause().resume()
        waitFor { total(a) == "You have total 2 properties" }
    }

    @Test
    fun listFailureShowsAlertWhoseTryAgainReloads() {
        signIn()
        addProperty("Sea View")
        val main = startMain()
        // The portal is started and stopped at once, so the list request that follows fails.
        usePortal(200).stop(0)
        val a = openList(main).get()
        waitFor { alert(a) != null }
        assertEquals("Oops", alertText(a, R.id.tvTitle))
        assertEquals("Something went wrong", alertText(a, R.id.tvMessage))
        // The failed load leaves the no-data layout visible under the alert.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.noDataLayout).visibility)
        // A new APIClient replaces the one set up by usePortal, so Try again reaches a working
        // backend and the single property shows.
        MyApplication.apiClient = APIClient()
        tapAction(a, "Try again")
        waitFor { total(a) == "You have total 1 properties" }
        assertEquals(View.GONE, a.findViewById<View>(R.id.noDataLayout).visibility)
    }

    @Test
    fun addPropertyThroughValidatedFormAndPickers() {
        signIn()
        val main = openList()
        val a = main.get()
        // A new owner has no properties, so the list settles on the no-data layout.
        waitFor { a.findViewById<View>(R.id.noDataLayout).visibility == View.VISIBLE }
        a.findViewById<View>(R.id.addNewProperty).performClick()
        val form = Robolectric.buildActivity(AddEditPropertyActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val fields = mapOf(R.id.title to "Lake House", R.id.addressOne to "2 Lake Rd", R.id.addressTwo to "Near park",
            R.id.pin_code to "395001", R.id.rent to "1200", R.id.description to "Three rooms")
        val errors = listOf(R.id.titleError, R.id.addressOneError, R.id.addressTwoError, R.id.pinCodeError, R.id.rentError, R.id.descriptionError)
        // An empty submit must flag every text field and send nothing. The form stays open and the
        // owner's property answer keeps opcode 0.
        form.findViewById<View>(R.id.submit).performClick()
        for (e in errors) assertEquals(View.VISIBLE, form.findViewById<View>(e).visibility)
        assertEquals("Please enter Title", text(form, R.id.titleError))
        assertFalse(form.isFinishing)
        assertEquals(0, onServer().getInt("opcode"))
        for ((id, value) in fields) form.findViewById<EditText>(id).setText(value)
        // Once the text fields are filled, the missing country is the next error reported.
        form.findViewById<View>(R.id.submit).performClick()
        assertEquals("Please enter Country", text(form, R.id.countryError))
        assertFalse(form.isFinishing)
        // The state and city rows stay hidden until the level above them has been picked.
        assertEquals(View.GONE, form.findViewById<View>(R.id.stateLay).visibility)
        pick(form, R.id.countryPicker, "India")
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.stateLay).visibility)
        assertEquals(View.GONE, form.findViewById<View>(R.id.citylay).visibility)
        pick(form, R.id.statePicker, "Gujarat")
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.citylay).visibility)
        pick(form, R.id.cityPicker, "Surat")
        form.findViewById<View>(R.id.submit).performClick()
        // The save is asynchronous, and the form finishes only after it succeeds.
        waitFor { form.isFinishing }
        assertEquals(View.GONE, form.findViewById<View>(R.id.countryError).visibility)
        for (e in errors) assertEquals(View.GONE, form.findViewById<View>(e).visibility)
        main.pause().resume()
        waitFor { total(a) == "You have total 1 properties" }
        // The saved property is read back from the View action's "data" extra. It must carry the
        // picked places and the typed rent.
        val item = JSONObject(tapRow(a, "View property")!!.getStringExtra("data")!!)
        assertEquals(listOf("Lake House", "India", "Gujarat", "Surat", "1200"),
            listOf("prop_name", "country_name", "state_name", "city_name", "prop_rent").map { item.getString(it) })
    }

    @Test
    fun editFromTheListAlertUpdatesTheProperty() {
        val main = listWithSeaView()
        val a = main.get()
        // The Edit action's intent opens a form prefilled from the row's property, under the title
        // "Edit property".
        val form = Robolectric.buildActivity(AddEditPropertyActivity::class.java, tapRow(a, "Edit property")).setup().get()
        assertEquals("Edit property", text(form, R.id.toolbarTitle))
        // These values are those of the property seeded by listWithSeaView.
        assertEquals(listOf("Sea View", "1 Main St", "India", "Gujarat", "Ahmedabad", "380001", "900", "Two rooms"),
            listOf(R.id.title, R.id.addressOne, R.id.countryPicker, R.id.statePicker, R.id.cityPicker, R.id.pin_code,
                R.id.rent, R.id.description).map { text(form, it) })
        // Only the city and the title change. The portal must then hold Vadodara as the city.
        pick(form, R.id.cityPicker, "Vadodara")
        form.findViewById<EditText>(R.id.title).setText("Sea View II")
        form.findViewById<View>(R.id.submit).performClick()
        waitFor { form.isFinishing }
        main.pause().resume()
        waitFor { findText(a.findViewById(R.id.propertyRv), "Sea View II") != null }
        // The edit updates the existing property rather than adding one, so the total stays at 1.
        assertEquals("You have total 1 properties", total(a))
        assertEquals("Vadodara", onServer().getJSONArray("data").getJSONObject(0).getString("city_name"))
    }

    @Test
    fun propertySavedWithoutPlacesOpensInTheEditorToPickThem() {
        signIn()
        // Seeds a property that the editor must complete by picking a country, state and city.
        addProperty("Sea View", "")
        // The property is passed to the editor in the form the portal returns it.
        val item = onServer().getJSONArray("data").getJSONObject(0).toString()
        val form = editor(item)
        pickPlaces(form)
        form.findViewById<View>(R.id.submit).performClick()
        waitFor { form.isFinishing }
        assertEquals("Surat", onServer().getJSONArray("data").getJSONObject(0).getString("city_name"))
    }

    @Test
    fun httpErrorsShowFailures() {
        signIn()
        addProperty("Sea View")
        val item = onServer().getJSONArray("data").getJSONObject(0).toString()
        val add = Robolectric.buildActivity(AddEditPropertyActivity::class.java).setup().get()
        // Places are picked while the portal still works. After usePortal(500), requests are
        // answered with HTTP 500.
        pickPlaces(add)
        usePortal(500)
        val a = openList().get()
        waitFor { a.findViewById<View>(R.id.noDataLayout).visibility == View.VISIBLE }
        // Both a new-property form and an edit form must show the status line as the alert
        // message.
        for (form in listOf(add, editor(item))) {
            for (id in listOf(R.id.title, R.id.addressOne, R.id.addressTwo, R.id.pin_code, R.id.rent, R.id.description)) {
                // Putting "1" in every text field passes the required checks, so submit reaches
                // the portal.
                form.findViewById<EditText>(id).setText("1")
            }
            form.findViewById<View>(R.id.submit).performClick()
            waitFor { alert(form) != null }
            assertEquals("500 Internal Server Error", alertText(form, R.id.tvMessage))
        }
        // Each picker level, given only its action extra, must show a generic message instead of
        // the status line.
        for (action in listOf("Country", "state", "City")) {
            val picker = Robolectric.buildActivity(CountryPickerActivity::class.java,
                Intent(app, CountryPickerActivity::class.java).putExtra("COUNTRY_PICKER_ACTION", action)).setup().get()
            waitFor { alert(picker) != null }
            assertEquals("Something went wrong", alertText(picker, R.id.tvMessage))
        }
    }

    @Test
    fun detailsShowTheItemAndEditOpensTheEditorAndCloses() {
        signIn()
        addProperty("Sea View")
        val data = onServer().getJSONArray("data").getJSONObject(0).toString()
        val details = Robolectric.buildActivity(PropertyDetailsActivity::class.java,
            Intent(app, PropertyDetailsActivity::class.java).putExtra("data", data)).setup().get()
        assertEquals(listOf("Sea View", "1 Main St", "Block B", "India", "Gujarat", "Ahmedabad", "380001", "900", "Two rooms"),
            listOf(R.id.title, R.id.addressOne, R.id.addressTwo, R.id.countryPicker, R.id.statePicker, R.id.cityPicker,
                R.id.pin_code, R.id.rent, R.id.description).map { text(details, it) })
        details.findViewById<View>(R.id.editProperty).performClick()
        assertTrue(details.isFinishing)
        val form = Robolectric.buildActivity(AddEditPropertyActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        form.findViewById<EditText>(R.id.rent).setText("950")
        form.findViewById<View>(R.id.submit).performClick()
        waitFor { form.isFinishing }
        assertEquals("950", onServer().getJSONArray("data").getJSONObject(0).getString("prop_rent"))
    }

    @Test
    fun pickerClosesOnFailureAndSendsAnExpiredSessionBackToLogin() {
        signIn()
        fun picker(action: String) = Robolectric.buildActivity(CountryPickerActivity::class.java,
            Intent(app, CountryPickerActivity::class.java).putExtra("COUNTRY_PICKER_ACTION", action).putExtra("country_id", 99)).setup().get()
        // A failed state load offers Cancel, which must close the picker.
        val states = picker("state")
        waitFor { alert(states) != null }
        assertEquals("Something went wrong", alertText(states, R.id.tvMessage))
        tapAction(states, "Cancel")
        assertTrue(states.isFinishing)
        // With an expired bearer token stored, the country load fails and offers Back to login.
        // That action clears the stored token, finishes the picker and starts
        // AuthenticationActivity.
        session.setData(session.token, "Bearer expired")
        val countries = picker("Country")
        waitFor { alert(countries) != null }
        tapAction(countries, "Back to login")
        assertTrue(countries.isFinishing)
        assertEquals("", session.getString(session.token))
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(countries).nextStartedActivity.component!!.className)
    }

    @Test
    fun galleryAndCameraAttachmentsFillTheGridAndCanBeRemoved() {
        signIn()
        // Android creates the library's provider (which keeps the app context for TedPermission) before the
        // application starts; Robolectric creates manifest providers only when first resolved.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        // The permissions are granted up front, so the check that runs through
        // TedPermissionActivity succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        val form = Robolectric.buildActivity(AddEditPropertyActivity::class.java).setup().get()
        val grid = form.findViewById<RecyclerView>(R.id.documentRv)
        // Attachments are shown three to a row.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        // Copies of attachments live in the cache's document folder. The test's own picks are
        // written there too, so the app's FileProvider authority can give them content URIs.
        val documents = File(form.cacheDir, "document")
        // Taps the attachment icon and runs the TedPermissionActivity that was started, so the
        // check completes. It then taps the source in the alert that follows and returns the
        // intent the form started for a result.
        fun choose(source: String): Intent {
            form.findViewById<View>(R.id.attachmentIv).performClick()
            Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            waitFor { alert(form) != null }
            tapAction(form, source)
            return shadowOf(form).nextStartedActivityForResult.intent
        }
        val gallery = choose("Gallery")
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        val picks = (1..2).map { i ->
            File(documents, "pick$i.png").apply { writeText("image $i") }
                .let { FileProvider.getUriForFile(app, "com.eldera.android.fileprovider", it) }
        }
        // Two picks arrive as clip data, the way a multi-select gallery returns them.
        val result = Intent().apply { clipData = ClipData.newRawUri("", picks[0]).apply { addItem(ClipData.Item(picks[1])) } }
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, result)
        // Each pick is copied to a new file whose name starts with file_, so both contents must be
        // found among the copies.
        val copies = documents.listFiles()!!.filter { it.name.startsWith("file_") }
        assertEquals(setOf("image 1", "image 2"), copies.map { it.readText() }.toSet())
        waitFor { grid.childCount == 2 }
        // The close icon is clicked twice in a row. Only one item and one copy may be removed.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivClose).apply { performClick(); performClick() }
        assertEquals(1, grid.adapter!!.itemCount)
        // Removing an item also deletes its copied file.
        assertEquals(1, copies.count { it.exists() })
        // A single pick arrives as the intent's data rather than as clip data, and must still add
        // an item.
        shadowOf(form).receiveResult(choose("Gallery"), Activity.RESULT_OK, Intent().setData(picks[0]))
        waitFor { grid.childCount == 2 }
        val camera = choose("Camera")
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera writes to a FileProvider URI the form created. A RESULT_OK with no intent
        // adds that file as the third item.
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.eldera.android.fileprovider", output.authority)
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null)
        waitFor { grid.childCount == 3 }
        assertTrue(File(documents, output.lastPathSegment!!).exists())
    }
}
