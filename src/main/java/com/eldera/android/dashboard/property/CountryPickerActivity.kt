/*
 * Shows a list of countries, states or cities fetched from the backend and hands the tapped entry
 * back to the calling screen as an activity result. onCreate loads the session credentials, reads
 * the ACTION extra and starts one of three loaders, which all follow the same path: show the
 * loading box, enqueue a Retrofit call, convert the reply to a JSONObject and branch on its
 * opcode. Opcode 1 fills the RecyclerView with CountryModel items, opcode 1997 shows the server
 * message with a button that finishes and clears the session, and any other opcode or a network
 * failure shows a generic alert that finishes. A tap on an item returns its id and name together
 * with the original ACTION value.
 */
package com.eldera.android.dashboard.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.eldera.android.MyApplication
import com.eldera.android.R
import com.eldera.android.backend.toJSONObject
import com.eldera.android.backend.model.CountryModel
import com.eldera.android.dashboard.property.adapter.CountryPickerAdapter
import com.eldera.android.databinding.ActivityCountryPickerBinding
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.SessionManager
import com.eldera.android.extra.alertview.AlertView
import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.enums.AlertStyle
import com.eldera.android.extra.alertview.objects.AlertAction
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One screen serves all three pickers: the same countryRv RecyclerView, CountryPickerAdapter and
 * CountryModel carry countries, states and cities alike, and only the request and JSON key names
 * differ.
 */
class CountryPickerActivity : AppCompatActivity() {

    /**
     * Created in onCreate; each loader shows it before its request, and both callbacks dismiss it
     * before doing anything else.
     */
    private var _loadingBox: LoadingBox? = null
    /**
     * Assigned in onCreate and again in getSession; the opcode 1997 alert calls clearSession on
     * it.
     */
    var _sessionManager: SessionManager? = null
    /**
     * userId, token and dbname stay empty strings until getSession fills them, and every request
     * passes them in the order token, userId, dbname.
     */
    private var userId = ""
    private var token = ""
    private var dbname = ""

    private lateinit var binding: ActivityCountryPickerBinding

    /**
     * ACTION is the extra key that selects the list; COUNTRY, CITY and STATE are its accepted
     * values, and the result intent carries the same key back.
     */
    companion object {

        const val ACTION = "COUNTRY_PICKER_ACTION"
        const val COUNTRY = "Country"
        const val CITY = "City"
        /**
         * Unlike the other two values this one is lowercase, so a caller must send exactly
         * "state"; "State" would match no branch in onCreate.
         */
        const val STATE = "state"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCountryPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        _loadingBox = LoadingBox(this)
        _sessionManager = SessionManager(this)

        // Must run before any loader below, since the requests read token, userId and dbname from
        // these fields.
        getSession(this)

        binding.toolbarLayout.toolbar.title = ""
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { finish() }

        // The when has no else branch, so a missing or unknown ACTION leaves the title unset,
        // sends no request and shows an empty list.
        when (intent.extras?.getString(ACTION)) {
            COUNTRY -> {
                binding.toolbarLayout.toolbarTitle.text = getString(R.string.country)
                getCountry()
            }
            CITY -> {
                binding.toolbarLayout.toolbarTitle.text = getString(R.string.city)
                // A city list is filtered by the "state_id" extra; if it is absent getInt returns
                // 0 and 0 is sent as the id.
                getCity(intent.extras!!.getInt("state_id", 0))
            }
            STATE -> {
                binding.toolbarLayout.toolbarTitle.text = getString(R.string.state)
                // A state list is filtered by the "country_id" extra, again defaulting to 0 when
                // absent.
                getState(intent.extras!!.getInt("country_id", 0))
            }
        }
    }

    /**
     * Each getString result is forced with !!, so a null stored value throws a
     * NullPointerException during onCreate.
     */
    private fun getSession(requireContext: Context) {
        _sessionManager = SessionManager(requireContext)
        token = _sessionManager!!.getString(_sessionManager!!.token)!!
        dbname = _sessionManager!!.getString(_sessionManager!!.dbname)!!
        userId = _sessionManager!!.getString(_sessionManager!!.userId)!!
    }

    private fun getCountry() {

        // Shown before the request; if apiInterface is null the ?. chain skips enqueue and nothing
        // dismisses the box.
        _loadingBox?.show()

        // Load the country list from the API
        MyApplication.apiClient.apiInterface?.getCountry(token, userId, dbname)?.enqueue(
            object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>, response: Response<JsonObject>
                ) {

                    // Dismissed first so the box is gone in every branch below, including the
                    // alerts.
                    _loadingBox?.dismiss()

                    val obj = response.toJSONObject()

                    // get returns Any, so this matches only when the parsed value is an Int equal
                    // to 1997; org.json's get throws JSONException when "opcode" is absent.
                    if (obj.get("opcode") == 1997) {
                        // The alert text comes from the server's "message", cast to String, and
                        // its only button leads back out of this screen.
                        AlertView(
                            getString(R.string.oops), obj.get("message") as String,
                            AlertStyle.DIALOG, false
                        ).apply {
                            addAction(
                                AlertAction(
                                    getString(R.string.back_to_login),
                                    AlertActionStyle.DEFAULT
                                ) {
                                    // finish does not stop this block, so clearSession still runs
                                    // after it.
                                    finish()
                                    _sessionManager?.clearSession()
                                }
                            )
                        }.show(this@CountryPickerActivity)
                    } else if (obj.get("opcode") == 1) {

                        // Each entry of the "data" array becomes one CountryModel, in the server's
                        // order; an empty array gives an empty list.
                        val countryList = ArrayList<CountryModel>()

                        val jsonArray = obj.getJSONArray("data")

                        for (x in 0 until jsonArray.length()) {
                            val data: JSONObject = jsonArray.getJSONObject(x)
                            // The as casts throw ClassCastException if the id is not an Int or the
                            // name not a String; for example {"country_id": 5, "country_name":
                            // "X"} becomes CountryModel(5, "X").
                            countryList.add(
                                CountryModel(
                                    data.get("country_id") as Int,
                                    data.get("country_name") as String
                                )
                            )
                        }

                        // The layout manager and adapter are attached only here, after a
                        // successful reply, so the list is blank while loading and after any
                        // error.
                        binding.countryRv.layoutManager = LinearLayoutManager(baseContext)
                        binding.countryRv.adapter =
                            CountryPickerAdapter(
                                countryList,
                                object : CountryPickerAdapter.OnItemClickListener {
                                    override fun onItemClick(model: CountryModel) {

                                        // The result echoes the ACTION this screen was started
                                        // with, so the caller can tell which level was picked;
                                        // opened with STATE, a tap returns ACTION "state", id =
                                        // state_id and data = state_name.
                                        val returnIntent = Intent()
                                        returnIntent.putExtra(
                                            ACTION,
                                            intent.extras?.getString(ACTION)
                                        )
                                        returnIntent.putExtra("id", model.id)
                                        returnIntent.putExtra("data", model.data)
                                        // setResult comes before finish so the caller receives
                                        // RESULT_OK with this intent.
                                        setResult(RESULT_OK, returnIntent)
                                        finish()
                                    }
                                })
                    } else {
                        // Any opcode other than 1 and 1997 lands here; the cancel button finishes
                        // without setResult, so the caller receives RESULT_CANCELED.
                        AlertView(
                            getString(R.string.oops),
                            getString(R.string.something_went),
                            AlertStyle.DIALOG, false
                        ).apply {
                            addAction(
                                AlertAction(
                                    getString(R.string.cancel),
                                    AlertActionStyle.DEFAULT
                                ) { finish() }
                            )
                        }.show(this@CountryPickerActivity)
                    }
                }

                // Retrofit calls this when no HTTP response was obtained; the user sees the same
                // generic alert as for an unexpected opcode.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    _loadingBox?.dismiss()
                    AlertView(
                        getString(R.string.oops),
                        getString(R.string.something_went),
                        AlertStyle.DIALOG, false
                    ).apply {
                        addAction(
                            AlertAction(
                                getString(R.string.cancel),
                                AlertActionStyle.DEFAULT
                            ) { finish() }
                        )
                    }.show(this@CountryPickerActivity)
                }
            })
    }

    /**
     * Same flow as getCountry, but the request carries countryId and each entry is read from
     * "state_id" and "state_name".
     */
    private fun getState(countryId: Int) {

        _loadingBox?.show()

        // Load the states of the given country from the API
        MyApplication.apiClient.apiInterface?.getState(token, userId, dbname, countryId)?.enqueue(
            object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>, response: Response<JsonObject>
                ) {

                    _loadingBox?.dismiss()

                    val obj = response.toJSONObject()
                    // Logs the whole parsed reply at warning level with a fixed tag before the
                    // opcode is checked.
                    Log.w("-------> ", "" + obj)
                    // The same opcode rules apply: 1997 shows the server message and clears the
                    // session, 1 builds the list, anything else shows the generic alert.
                    if (obj.get("opcode") == 1997) {
                        AlertView(
                            getString(R.string.oops), obj.get("message") as String,
                            AlertStyle.DIALOG, false
                        ).apply {
                            addAction(
                                AlertAction(
                                    getString(R.string.back_to_login),
                                    AlertActionStyle.DEFAULT
                                ) {
                                    finish()
                                    _sessionManager?.clearSession()
                                }
                            )
                        }.show(this@CountryPickerActivity)
                    } else if (obj.get("opcode") == 1) {

                        // Reuses CountryModel for states: id holds state_id and data holds
                        // state_name.
                        val stateList = ArrayList<CountryModel>()

                        val jsonArray = obj.getJSONArray("data")

                        for (x in 0 until jsonArray.length()) {
                            val data: JSONObject = jsonArray.getJSONObject(x)
                            stateList.add(
                                CountryModel(
                                    data.get("state_id") as Int,
                                    data.get("state_name") as String
                                )
                            )
                        }

                        binding.countryRv.layoutManager = LinearLayoutManager(baseContext)
                        // The click listener returns the state the same way a country is returned,
                        // so the caller sees only the ACTION value differ.
                        binding.countryRv.adapter =
                            CountryPickerAdapter(
                                stateList,
                                object : CountryPickerAdapter.OnItemClickListener {
                                    override fun onItemClick(model: CountryModel) {

                                        val returnIntent = Intent()
                                        returnIntent.putExtra(
                                            ACTION,
                                            intent.extras?.getString(ACTION)
                                        )
                                        returnIntent.putExtra("id", model.id)
                                        returnIntent.putExtra("data", model.data)
                                        setResult(RESULT_OK, returnIntent)
                                        finish()
                                    }
                                })
                    } else {
                        // Unexpected opcode: closing the alert finishes without a result.
                        AlertView(
                            getString(R.string.oops),
                            getString(R.string.something_went),
                            AlertStyle.DIALOG, false
                        ).apply {
                            addAction(
                                AlertAction(
                                    getString(R.string.cancel),
                                    AlertActionStyle.DEFAULT
                                ) { finish() }
                            )
                        }.show(this@CountryPickerActivity)
                    }
                }

                // No response at all, for example a network error; dismiss and show the generic
                // alert.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    _loadingBox?.dismiss()
                    AlertView(
                        getString(R.string.oops),
                        getString(R.string.something_went),
                        AlertStyle.DIALOG, false
                    ).apply {
                        addAction(
                            AlertAction(
                                getString(R.string.cancel),
                                AlertActionStyle.DEFAULT
                            ) { finish() }
                        )
                    }.show(this@CountryPickerActivity)
                }
            })
    }

    /**
     * Same flow as getCountry, but the request carries stateId and each entry is read from
     * "city_id" and "city_name".
     */
    private fun getCity(stateId: Int) {

        _loadingBox?.show()

        // Load the cities of the given state from the API
        MyApplication.apiClient.apiInterface?.getCity(token, userId, dbname, stateId)?.enqueue(
            object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>, response: Response<JsonObject>
                ) {

                    _loadingBox?.dismiss()

                    val obj = response.toJSONObject()
                    // 1997 ends in a cleared session, 1 builds the city list, and any other value
                    // shows the generic alert.
                    if (obj.get("opcode") == 1997) {
                        AlertView(
                            getString(R.string.oops), obj.get("message") as String,
                            AlertStyle.DIALOG, false
                        ).apply {
                            addAction(
                                AlertAction(
                                    getString(R.string.back_to_login),
                                    AlertActionStyle.DEFAULT
                                ) {
                                    finish()
                                    _sessionManager?.clearSession()
                                }
                            )
                        }.show(this@CountryPickerActivity)
                    } else if (obj.get("opcode") == 1) {

                        // Reuses CountryModel for cities: id holds city_id and data holds
                        // city_name.
                        val cityList = ArrayList<CountryModel>()

                        val jsonArray = obj.getJSONArray("data")

                        for (x in 0 until jsonArray.length()) {
                            val data: JSONObject = jsonArray.getJSONObject(x)
                            cityList.add(
                                CountryModel(
                                    data.get("city_id") as Int,
                                    data.get("city_name") as String
                                )
                            )
                        }

                        binding.countryRv.layoutManager = LinearLayoutManager(baseContext)
                        // A tap returns the city id and name with the echoed ACTION, here "City",
                        // then closes the picker.
                        binding.countryRv.adapter =
                            CountryPickerAdapter(
                                cityList,
                                object : CountryPickerAdapter.OnItemClickListener {
                                    override fun onItemClick(model: CountryModel) {

                                        val returnIntent = Intent()
                                        returnIntent.putExtra(
                                            ACTION,
                                            intent.extras?.getString(ACTION)
                                        )
                                        returnIntent.putExtra("id", model.id)
                                        returnIntent.putExtra("data", model.data)
                                        setResult(RESULT_OK, returnIntent)
                                        finish()
                                    }
                                })
                    } else {
                        // Unexpected opcode: closing the alert finishes without a result.
                        AlertView(
                            getString(R.string.oops),
                            getString(R.string.something_went),
                            AlertStyle.DIALOG, false
                        ).apply {
                            addAction(
                                AlertAction(
                                    getString(R.string.cancel),
                                    AlertActionStyle.DEFAULT
                                ) { finish() }
                            )
                        }.show(this@CountryPickerActivity)
                    }
                }

                // No response at all; dismiss the loading box and show the generic alert whose
                // button finishes.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    _loadingBox?.dismiss()
                    AlertView(
                        getString(R.string.oops),
                        getString(R.string.something_went),
                        AlertStyle.DIALOG, false
                    ).apply {
                        addAction(
                            AlertAction(
                                getString(R.string.cancel),
                                AlertActionStyle.DEFAULT
                            ) { finish() }
                        )
                    }.show(this@CountryPickerActivity)
                }
            })
    }
}
