/*
 * Fetches the signed-in user's tenants and shows them in a list, or an empty-state layout when
 * there are none. onViewCreated reads the session, wires the add button to AddEditTenantActivity
 * and calls getTenants. getTenants shows the loading box and enqueues fetchTenants. On success the
 * reply rows are turned into mTenantList, a new adapter is bound, and the list and empty layout
 * swap visibility. Both callbacks check _binding, because onDestroyView may have cleared it before
 * the reply came. A failure offers a retry that runs getTenants again.
 */
package com.eldera.android.dashboard.tenant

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
import com.eldera.android.backend.APIInterface
import com.eldera.android.dashboard.tenant.adapter.TenantAdapter
import com.eldera.android.dashboard.tenant.adapter.TenantModel
import com.eldera.android.databinding.FragmentTenantBinding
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

class TenantFragment : Fragment() {

    private var _binding: FragmentTenantBinding? = null
    /**
     * Throws when used outside the view's lifetime, which is why the callbacks test _binding
     * instead.
     */
    private val binding get() = _binding!!
    private var _sessionManager: SessionManager? = null
    private var _loadingBox: LoadingBox? = null
    private var token: String = ""
    private var userId: String = ""
    private var dbname: String = ""
    /**
     * This one list instance is refilled on every load and handed to each new adapter.
     */
    private var mTenantList = ArrayList<TenantModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTenantBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _loadingBox = LoadingBox(requireActivity())

        // Has to run before getTenants, which sends the token, userId and dbname it loads.
        getSession(requireContext())

        binding.addNewTenant.setOnClickListener {
            startActivity(Intent(requireActivity(), AddEditTenantActivity::class.java))
        }

        getTenants()
    }


    private fun getSession(context: Context) {
        _sessionManager = SessionManager(context)
        // Any missing session value makes the !! throw, ending the screen setup.
        token = _sessionManager!!.getString(_sessionManager!!.token)!!
        dbname = _sessionManager?.getString(_sessionManager!!.dbname)!!
        userId = _sessionManager?.getString(_sessionManager!!.userId)!!
    }


    private fun getTenants() {
        // Every path through onResponse and onFailure dismisses this box.
        _loadingBox?.show()

        val apiInterface: APIInterface? = MyApplication.apiClient.apiInterface

        // userId is passed in two argument positions of the request.
        val call: Call<JsonObject>? = apiInterface?.fetchTenants(token, userId, userId, dbname)

        call?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // The user may have left the screen before the answer came.
                if (_binding == null) {
                    _loadingBox?.dismiss()
                    return
                }
                val json = response.toJSONObject()
                Log.w("======>", "$json")

                // Only an opcode stored as the integer 1 matches; any other value, including the
                // string "1", leads to the empty-state branch.
                if (json["opcode"] == 1) {
                    val mainArray = json["data"] as JSONArray

                    // Clearing first keeps a retry or reload from adding the same tenants twice.
                    mTenantList.clear()
                    for (i in 0 until mainArray.length()) {
                        val arrayObject = mainArray.getJSONObject(i)

                        //-- get tenant information
                        val tenantName = if (arrayObject.isNull("tenant_name")) "" else arrayObject["tenant_name"] as String
                        val tenantEmail = if (arrayObject.isNull("tenant_email")) "" else arrayObject["tenant_email"] as String

                        //-- set tenant information in list
                        mTenantList.add(TenantModel(
                            tenantName = tenantName,
                            tenantEmail = tenantEmail,
                            tenantData = arrayObject.toString()
                        ))
                    }

                    // The count is turned into a string before formatting; for example, three rows
                    // give "3".
                    binding.totalTenant.text = getString(R.string.you_have_total_tenants, "" + mTenantList.size)
                    // A new layout manager and adapter are made on each successful load, replacing
                    // the ones from any earlier load.
                    binding.tenantRv.layoutManager = LinearLayoutManager(requireContext())
                    val tenantAdapter = TenantAdapter(requireContext(), mTenantList, object : TenantAdapter.SetTenantOnClickListener {
                        override fun tenantOnClick(model: TenantModel) {
                            val alert = AlertView(
                                model.tenantName,
                                model.tenantEmail,
                                AlertStyle.DIALOG
                            )

                            alert.addAction(
                                AlertAction(
                                    getString(R.string.view_tenant),
                                    AlertActionStyle.DEFAULT
                                ) {

                                })
                            alert.addAction(
                                AlertAction(
                                    getString(R.string.edit_tenant),
                                    AlertActionStyle.DEFAULT
                                ) {
                                    // The edit screen gets isEdit set to true and the tenant's
                                    // full row JSON under "data".
                                    val intent = Intent(requireActivity(), AddEditTenantActivity::class.java)
                                    intent.putExtra("isEdit", true)
                                    intent.putExtra("data", model.tenantData)
                                    startActivity(intent)
                                })
                            alert.addAction(
                                AlertAction(
                                    getString(R.string.cancel),
                                    AlertActionStyle.NEGATIVE
                                ) {

                                })

                            // The dialog is shown on the host activity, with the tenant's name as
                            // its title and email as its message.
                            alert.show(requireActivity())
                        }
                    })

                    binding.tenantRv.adapter = tenantAdapter

                    binding.tenantRv.visibility = View.VISIBLE
                    binding.noDataLayout.visibility = View.GONE
                } else {
                    binding.tenantRv.visibility = View.GONE
                    binding.noDataLayout.visibility = View.VISIBLE
                }
                // Dismissed after both branches, so the box closes whether or not any tenants came
                // back.
                _loadingBox?.dismiss()
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Network failure shows the same empty state as a non-success opcode, and offers to
                // try again.
                if (_binding == null) {
                    _loadingBox?.dismiss()
                    return
                }
                binding.tenantRv.visibility = View.GONE
                binding.noDataLayout.visibility = View.VISIBLE
                _loadingBox?.dismiss()
                // Try again calls getTenants again, which shows the loading box and sends a new
                // request.
                AlertView(getString(R.string.oops), getString(R.string.something_went), AlertStyle.DIALOG)
                    .addAction(AlertAction(getString(R.string.try_again), AlertActionStyle.NEGATIVE) { getTenants() })
                    .show(requireActivity())
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, the checks in both callbacks skip all view updates and only dismiss
        // the loading box.
        _binding = null
    }

}
