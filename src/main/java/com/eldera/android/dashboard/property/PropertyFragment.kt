/*
 * Loads the signed-in user's properties from the backend and shows them in a list, with an
 * empty-state layout and error dialogs. onViewCreated creates the loading box, reads the session
 * credentials and then calls getProperty, and onResume calls getProperty again. getProperty sends
 * an asynchronous request, and the response's "opcode" decides whether the list is filled, a
 * relogin dialog appears or the empty state shows. Tapping a row opens a dialog whose actions
 * start other activities, passing the row's raw JSON under the "data" extra. The callbacks check
 * _binding, which onDestroyView nulls, before touching any view.
 */
package com.eldera.android.dashboard.property

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.eldera.android.MyApplication
import com.eldera.android.R
import com.eldera.android.backend.toJSONObject
import com.eldera.android.dashboard.property.adapter.PropertyAdapter
import com.eldera.android.dashboard.property.adapter.PropertyModel
import com.eldera.android.dashboard.property.assignTenant.AssignTenantActivity
import com.eldera.android.databinding.FragmentPropertyBinding
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.SessionManager
import com.eldera.android.extra.alertview.AlertView
import com.eldera.android.extra.alertview.enums.AlertActionStyle
import com.eldera.android.extra.alertview.enums.AlertStyle
import com.eldera.android.extra.alertview.objects.AlertAction

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PropertyFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so a null value tells the network
     * callbacks that the view is gone.
     */
    private var _binding: FragmentPropertyBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!
    /**
     * Created in getSession, and also used by the relogin action to clear the stored session.
     */
    var _sessionManager: SessionManager? = null
    /**
     * token, userId and dbname are filled by getSession before the first request and are sent as
     * the arguments of fetchProperties.
     */
    private var token: String = ""
    private var userId: String = ""
    private var dbname: String = ""
    /**
     * Shown at the start of each getProperty and dismissed in each callback branch, including the
     * early returns taken when the view is gone.
     */
    private var _loadingBox: LoadingBox? = null
    /**
     * Reused across loads and cleared only on a successful response, so another opcode or a
     * failure hides the list but leaves the previous entries in it.
     */
    private val mPropertyList = ArrayList<PropertyModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPropertyBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both steps must come before getProperty: it shows this loading box and sends the token,
        // userId and dbname that getSession reads.
        _loadingBox = LoadingBox(requireActivity())
        getSession(requireContext())

        binding.addNewProperty.setOnClickListener {
            startActivity(Intent(requireActivity(), AddEditPropertyActivity::class.java))
        }

        getProperty()
    }

    /**
     * Each value goes through !!, so a session missing any of the three keys throws a
     * NullPointerException here.
     */
    private fun getSession(requireContext: Context) {
        _sessionManager = SessionManager(requireContext)

        token = _sessionManager!!.getString(_sessionManager!!.token)!!
        dbname = _sessionManager?.getString(_sessionManager!!.dbname)!!
        userId = _sessionManager?.getString(_sessionManager!!.userId)!!
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getProperty() {
        _loadingBox?.show()

        val apiInterface = MyApplication.apiClient.apiInterface
        val call = apiInterface?.fetchProperties(token, userId, userId, dbname)

        // On Android, Retrofit delivers these callbacks on the main thread, which is why they can
        // update views directly.
        call?.enqueue(object : Callback<JsonObject> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                // The user may have left the screen before the answer came.
                if (_binding == null) {
                    _loadingBox?.dismiss()
                    return
                }
                // Parses the Gson body into an org.json object via its string form.
                val jsonObject = response.toJSONObject()
                Log.w("======>", "" + jsonObject)
                // get returns a boxed Integer for an integral JSON number, so equality with 1
                // holds; a response without "opcode" makes get throw.
                if (jsonObject.get("opcode") == 1) {
                    val myData = jsonObject.get("data") as JSONArray
                    mPropertyList.clear()
                    // For each element, prop_id and prop_is_active are cast to Int, and a
                    // non-integer value throws. A null prop_name, prop_address_1 or prop_status
                    // becomes "", and the whole object is kept as a string in propertyData.
                    for (i in 0 until myData.length()) {
                        val data = myData.getJSONObject(i)
                        mPropertyList.add(
                            PropertyModel(
                                data.get("prop_id") as Int,
                                if (data.isNull("prop_name")) "" else data.get("prop_name") as String,
                                propAddress1 = if (data.isNull("prop_address_1")) "" else data.get(
                                    "prop_address_1"
                                ) as String,
                                propStatus = if (data.isNull("prop_status")) "" else data.get("prop_status") as String,
                                propIsActive = data.get("prop_is_active") as Int,
                                propertyData = data.toString()
                            )
                        )
                    }

                    // With three parsed items, "3" is formatted into the string resource.
                    binding.totalProperty.text =
                        getString(R.string.you_have_total_properties, "" + mPropertyList.size)

                    // A new adapter is built on every successful load, over the same mPropertyList
                    // instance.
                    binding.propertyRv.adapter = PropertyAdapter(
                        requireContext(),
                        mPropertyList,
                        object : PropertyAdapter.SetPropertyOnClickListener {
                            override fun propertyOnClick(model: PropertyModel) {
                                // propAddress1 is never null here because parsing turns a null
                                // address into "", so the !! does not throw for rows built above.
                                val alert = AlertView(
                                    model.propName,
                                    model.propAddress1!!, AlertStyle.DIALOG
                                )

                                alert.addAction(
                                    AlertAction(
                                        getString(R.string.view_property),
                                        AlertActionStyle.DEFAULT
                                    ) {
                                        val intent = Intent(
                                            requireActivity(),
                                            PropertyDetailsActivity::class.java
                                        )
                                        // The detail, edit and assign-tenant screens each receive
                                        // the same raw JSON string under "data".
                                        intent.putExtra("data", model.propertyData)
                                        startActivity(intent)
                                    })

                                alert.addAction(
                                    AlertAction(
                                        getString(R.string.edit_property),
                                        AlertActionStyle.DEFAULT
                                    ) {
                                        val intent = Intent(
                                            requireActivity(),
                                            AddEditPropertyActivity::class.java
                                        )
                                        // isEdit set to true marks this launch as an edit, whereas
                                        // the add button starts the same activity with no extras.
                                        intent.putExtra("isEdit", true)
                                        intent.putExtra("data", model.propertyData)
                                        startActivity(intent)
                                    })

                                alert.addAction(
                                    AlertAction(
                                        getString(R.string.assign_tenant),
                                        AlertActionStyle.DEFAULT
                                    ) {
                                        val intent = Intent(
                                            requireActivity(),
                                            AssignTenantActivity::class.java
                                        )
                                        intent.putExtra("data", model.propertyData)
                                        startActivity(intent)
                                    })

                                // The cancel action has an empty body.
                                alert.addAction(
                                    AlertAction(
                                        getString(R.string.cancel),
                                        AlertActionStyle.NEGATIVE
                                    ) {
                                    })

                                alert.show(requireActivity())
                            }

                        }
                    )

                    binding.propertyRv.layoutManager = LinearLayoutManager(requireContext())
                    binding.propertyRv.visibility = View.VISIBLE
                    binding.noDataLayout.visibility = View.GONE
                } else if (jsonObject.get("opcode") == 1997) {

                    // Uses the server's "message" as the dialog text; the cast throws if it is
                    // missing or not a string.
                    AlertView(
                        getString(R.string.oops),
                        jsonObject.get("message") as String, AlertStyle.DIALOG, false
                    ).apply {
                        addAction(
                            AlertAction(
                                getString(R.string.back_to_relogin),
                                AlertActionStyle.NEGATIVE
                            ) {
                                // Finishes the hosting activity first and then clears the stored
                                // session.
                                requireActivity().finish()
                                _sessionManager?.clearSession()
                            })
                        show(requireActivity())
                    }

                } else {
                    // Any opcode other than 1 or 1997 shows the empty-state layout.
                    binding.propertyRv.visibility = View.GONE
                    binding.noDataLayout.visibility = View.VISIBLE
                }
                _loadingBox?.dismiss()
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // The view may have been destroyed before the network call returned.
                if (_binding == null) {
                    _loadingBox?.dismiss()
                    return
                }
                // Shows the empty state, then a dialog whose retry action calls getProperty again,
                // which shows the loading box again.
                binding.propertyRv.visibility = View.GONE
                binding.noDataLayout.visibility = View.VISIBLE
                _loadingBox?.dismiss()

                AlertView(
                    getString(R.string.oops),
                    getString(R.string.something_went),
                    AlertStyle.DIALOG
                ).apply {
                    addAction(
                        AlertAction(
                            getString(R.string.try_again),
                            AlertActionStyle.NEGATIVE
                        ) {
                            getProperty()
                        })
                    show(requireActivity())
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from an add, edit or assign screen reloads the list;
        // on first display this follows the call in onViewCreated, so two requests are sent.
        getProperty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding is what the callbacks' _binding == null checks rely on to skip view
        // updates after the view is destroyed.
        _binding = null
    }
}
