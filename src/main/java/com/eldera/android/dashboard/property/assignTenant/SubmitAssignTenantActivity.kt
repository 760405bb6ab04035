/*
 * Lets the user assign one tenant to one property: it reads the tenant's id and name, the property
 * JSON passed in the intent, and session credentials, then collects the rent payable and a start
 * and end date. Tapping a date field opens a picker that writes a day-month-year string into that
 * field. Submit checks the rent through Validation, then each date by hand, and asks for
 * confirmation before assignTenant posts the request. The response opcode decides whether the
 * screen closes, the session is cleared for a relogin, or the server's message is shown.
 */
package com.eldera.android.dashboard.property.assignTenant

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.eldera.android.MyApplication
import com.eldera.android.R
import com.eldera.android.backend.toJSONObject
import com.eldera.android.backend.APIInterface
import com.eldera.android.databinding.ActivitySubmitAssignTenantBinding
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.SessionManager
import com.eldera.android.extra.alertview.AlertView
import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.enums.AlertStyle
import com.eldera.android.extra.alertview.objects.AlertAction
import com.eldera.android.extra.validation.Validation
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

@Suppress("DEPRECATION")
class SubmitAssignTenantActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySubmitAssignTenantBinding
    private var _loadingBox: LoadingBox? = null
    private var _sessionManager: SessionManager? = null
    private var validation: Validation? = null

    /**
     * userId, token and dbname are filled from the session in getSession; tenantId, tenantName and
     * propertyData are filled from intent extras in onCreate.
     */
    private var userId: String = ""
    private var token: String = ""
    private var dbname: String = ""
    private var tenantId: String = ""
    private var tenantName: String = ""
    /**
     * Must hold "prop_name" and "prop_id", because both are read with getString, which throws
     * JSONException when a key is absent.
     */
    private var propertyData: JSONObject = JSONObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySubmitAssignTenantBinding.inflate(layoutInflater)
        setContentView(binding.root)

        _loadingBox = LoadingBox(this)
        // Runs before any click handler is set, so token, dbname and userId are loaded before
        // assignTenant can run.
        getSession(baseContext)

        // Calling toString() on a missing extra gives the text "null", so an absent id or name is
        // sent and shown as that word.
        tenantId = intent.getStringExtra("tenant_id").toString()
        tenantName = intent.getStringExtra("tenant_name").toString()
        // If the extra is absent, the text "null" does not parse into a JSONObject and the
        // constructor throws.
        propertyData = JSONObject(intent.getStringExtra("propertyData").toString())

        binding.toolbarLayout.toolbar.title = ""
        binding.toolbarLayout.toolbarTitle.text = getString(R.string.assign_tenant)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { finish() }

        // Only the rent field is covered by these rules. The two date fields are checked
        // separately in the submit handler.
        validation = Validation.Builder()
            .setRules(binding.rentPayable, getString(R.string.rent_payable), binding.rentPayableError)
            .build(baseContext)

        binding.startDate.setOnClickListener { openDatePicker(binding.startDate) }
        binding.endDate.setOnClickListener { openDatePicker(binding.endDate) }

        binding.submit.setOnClickListener {
            // The checks run in a fixed order: rent rules first, then the start date, then the end
            // date. If the rent fails, no date is checked, and an empty start date stops the
            // handler before the end date is checked.
            if (validation?.isValidation() == true) {
                if (binding.startDate.text.trim() == "") {
                    binding.startDateError.visibility = View.VISIBLE
                    binding.startDateError.text = getString(R.string.field_validation, getString(R.string.start_date))
                    return@setOnClickListener
                } else {
                    // Hides an error left over from an earlier failed tap once the field has a
                    // value.
                    binding.startDateError.visibility = View.GONE
                    binding.startDateError.text = ""
                }
                if (binding.endDate.text.trim() == "") {
                    binding.endDateError.visibility = View.VISIBLE
                    binding.endDateError.text = getString(R.string.field_validation, getString(R.string.end_date))
                    return@setOnClickListener
                } else {
                    binding.endDateError.visibility = View.GONE
                    binding.endDateError.text = ""
                }
                // Only the "yes" action calls assignTenant. The cancel action has an empty body
                // and just closes the dialog.
                val alert = AlertView(tenantName, getString(R.string.do_you_really_want_to_assign_property, tenantName, propertyData.getString("prop_name")), AlertStyle.DIALOG)
                alert.addAction(AlertAction(getString(R.string.yes_i_want), AlertActionStyle.DEFAULT) {
                    assignTenant()
                })
                alert.addAction(AlertAction(getString(R.string.cancel), AlertActionStyle.NEGATIVE) {})
                alert.show(this)
            }
        }
    }

    /**
     * Each of the three session values is unwrapped with !!, so a missing value throws
     * NullPointerException while the screen is being created.
     */
    private fun getSession(context: Context) {
        _sessionManager = SessionManager(context)
        token = _sessionManager!!.getString(_sessionManager!!.token)!!
        dbname = _sessionManager?.getString(_sessionManager!!.dbname)!!
        userId = _sessionManager?.getString(_sessionManager!!.userId)!!
    }

    /**
     * Builds a nested body: the assignment fields go under "data", and dbname, propertyId and
     * sessionUserId sit beside it. The token is passed to the call separately.
     */
    fun assignTenant() {
        val data = HashMap<String, Any?>()
        data["tenant_id"] = tenantId
        // The rent is put in as a String: Gson cannot turn the EditText's Editable into a JSON value.
        data["rent_payable"] = binding.rentPayable.text.toString()
        data["property_id"] = propertyData.getString("prop_id")
        data["assigned_by"] = userId
        data["start_date"] = binding.startDate.text
        data["end_date"] = binding.endDate.text

        val jsonParams = HashMap<String, Any>()
        jsonParams["data"] = data
        jsonParams["dbname"] = dbname
        jsonParams["dateTime"] = ""
        // The property id is sent twice: as data.property_id and as the top-level propertyId.
        jsonParams["propertyId"] = propertyData.getString("prop_id")
        jsonParams["sessionUserId"] = userId

        Log.w("======>", "$jsonParams")
        val apiInterface: APIInterface? = MyApplication.apiClient.apiInterface
        // If apiInterface is null, call is null too, the safe-call enqueue is skipped, and tapping
        // "yes" has no visible effect.
        val call: Call<JsonObject>? = apiInterface?.assignTenant(token, jsonParams)

        call?.enqueue(
            object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    val obj = response.toJSONObject()
                    Log.w("======>", "$obj")
                    // Opcode 1 closes the screen. Opcode 1997 offers only a relogin action. Any
                    // other opcode shows the server's message with a try-again action that just
                    // closes the dialog.
                    when (obj.get("opcode")) {
                        1 -> {
                            finish()
                        }
                        1997 -> {
                            val alert = AlertView(
                                getString(R.string.oops),
                                obj.get("message") as String,
                                AlertStyle.DIALOG,
                                false
                            )
                            alert.addAction(
                                AlertAction(
                                    getString(R.string.back_to_relogin),
                                    AlertActionStyle.NEGATIVE
                                ) {
                                    // Closes this screen and then clears the stored session.
                                    finish()
                                    _sessionManager?.clearSession()
                                }
                            )
                            alert.show(this@SubmitAssignTenantActivity)
                        }
                        else -> {
                            val alert = AlertView(
                                getString(R.string.oops),
                                obj.get("message") as String,
                                AlertStyle.DIALOG
                            )
                            alert.addAction(
                                AlertAction(
                                    getString(R.string.try_again),
                                    AlertActionStyle.NEGATIVE
                                ) {}
                            )
                            alert.show(this@SubmitAssignTenantActivity)
                        }
                    }
                }

                // Runs when the request fails without a response. A generic message is shown
                // instead of a server message.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.w("==>", "" + t.message)
                    _loadingBox?.dismiss()
                    val alert = AlertView(
                        getString(R.string.oops),
                        getString(R.string.something_went),
                        AlertStyle.DIALOG
                    )
                    alert.addAction(AlertAction(getString(R.string.try_again), AlertActionStyle.NEGATIVE) {})
                    alert.show(this@SubmitAssignTenantActivity)
                }
            }
        )
    }

    /**
     * The picker opens at today's date. The chosen date is written into the given view as
     * two-digit day, two-digit month and four-digit year, joined by hyphens.
     */
    private fun openDatePicker(textview: TextView) {
        val calendar = Calendar.getInstance()
        val datePicker = DatePickerDialog(
            this,
            { _, year, month, day ->
                // DatePicker months are zero-based
                val displayMonth = month + 1
                // Values below 10 get a leading zero. For example, day 5 and month index 2 give
                // displayMonth 3, so the text starts "05-03-" and ends with the year.
                val selectedDate = (if (day < 10) "0$day" else day).toString() + "-" +
                        (if (displayMonth < 10) "0$displayMonth" else displayMonth) + "-" + year
                textview.text = selectedDate
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        )

        datePicker.show()
    }
}
