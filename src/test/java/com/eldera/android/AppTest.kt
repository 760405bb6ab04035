package com.eldera.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.eldera.android.backend.APIClient
import com.eldera.android.backend.model.AddPropertyInput
import com.eldera.android.backend.model.PropertyData
import com.eldera.android.backend.model.SignupInputBody
import com.eldera.android.backend.model.TableData
import com.eldera.android.dashboard.MainActivity
import com.eldera.android.extra.SessionManager
import com.eldera.android.extra.Util
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.sun.net.httpserver.HttpServer
import portal.PortalServer
import java.net.InetSocketAddress
import java.time.Duration

/** Base of the app's tests: one stub portal for the run, APIClient pointed at it, and small helpers. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        private var portal: PortalServer? = null
        private var users = 0

        @JvmStatic
        @BeforeClass
        fun startPortal() {
            // The companion outlives a single test class, so the portal starts once per JVM; port
            // 0 lets the system pick a free port.
            if (portal == null) {
                portal = PortalServer.start(0)
                // APIClient reads portal.url when it is built, which usePortal also relies on.
                System.setProperty("portal.url", "http://127.0.0.1:${portal!!.port()}/")
            }
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds (network answers, animations). */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        // At most 1000 rounds of 10 ms of looper time plus 10 ms of real sleep, about 10 s each,
        // before failing; the sleep gives network threads time to answer.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** MainActivity once the dashboard has its answer: its LoadingBox, the first dialog, is gone, as a user waits for it. */
    fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        .also { waitFor("dashboard") { !ShadowDialog.getShownDialogs()[0].isShowing } }

    val api get() = MyApplication.apiClient.apiInterface
    val session get() = SessionManager(RuntimeEnvironment.getApplication())
    /**
     * The !! throws while no session is stored; call signIn first.
     */
    val token get() = session.getString(session.token)!!
    val userId get() = session.getString(session.userId)!!

    /** Adds a property (by default in the first country, state and city of places.json) through the portal; returns its id. */
    fun addProperty(name: String, place: String = "1"): String = api.addProperty(token, AddPropertyInput("propz", userId,
        PropertyData(name, userId, "1 Main St", "Block B", place, place, place, "380001", "900", "Two rooms")))
        .execute().body()!!.getAsJsonObject("data")["prop_id"].asString

    /** Adds a tenant through the portal; returns its id. */
    fun addTenant(name: String, members: String = "[]"): String {
        val data = JSONObject().put("tenant_name", name).put("tenant_email", "$name@mail.com")
            .put("tenant_phone", "555").put("tenant_address", "Main st").put("tenant_members", JSONArray(members))
        return api.addTenant(token, "propz", userId, userId, data).execute().body()!!.getAsJsonObject("data")["tenant_id"].asString
    }

    /** Signs up a new user through the app's API and stores the session as LoginFragment does. */
    fun signIn(): String {
        // The counter plus nanoTime keeps each address unique across calls and runs.
        val email = "owner${++users}.${System.nanoTime()}@mail.com"
        // The signup answer is not checked; the login below fails if no account was made.
        api.signup(SignupInputBody("propz", "users", TableData("Ann", "Lee", email, Util().getMd5("secret1"), "App132"))).execute()
        val data = JSONObject(api.loginUser(email, Util().getMd5("secret1")).execute().body().toString()).getJSONObject("data")
        session.setData(session.token, "Bearer " + data.getString("token"))
        session.setData(session.userId, data.getJSONObject("user").getString("userid"))
        session.setData(session.dbname, "propz")
        return email
    }

    /** Points the app's client at a server of the test's own that answers every request with this status and body. */
    fun usePortal(status: Int, body: String = "", onRequest: () -> Unit = {}): HttpServer {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            onRequest()
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer there is no body; 0 would mean a chunked one.
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val url = System.getProperty("portal.url")
        // APIClient reads the URL only when built, so the property is swapped just for this
        // construction and restored for clients made later.
        System.setProperty("portal.url", "http://127.0.0.1:${server.address.port}/")
        MyApplication.apiClient = APIClient()
        System.setProperty("portal.url", url)
        // The server keeps running; stopping it is up to the caller.
        return server
    }

    /** The AlertView shown last in the activity, or null. */
    fun alert(activity: FragmentActivity): View? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.isAdded }?.view

    fun alertText(activity: FragmentActivity, id: Int): String =
        alert(activity)!!.findViewById<TextView>(id).text.toString()

    /** Taps the alert's action with this title. */
    fun tapAction(activity: FragmentActivity, title: String) {
        findText(alert(activity)!!, title)!!.performClick()
        // Lets the dismiss and whatever the action posted run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        // Depth first, in child order; the first match wins.
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
