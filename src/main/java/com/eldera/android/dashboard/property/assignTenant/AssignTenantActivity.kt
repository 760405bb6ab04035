/*
 * Shows the tenants fetched for the signed-in user and lets the user pick one to hand on to
 * SubmitAssignTenantActivity. onCreate loads the token, database name and user id from
 * SessionManager into fields, and onResume then fetches the tenant list with those fields. The
 * response callback fills mTenantList, builds the RecyclerView adapter and toggles between the
 * list and the empty-state layout. assignTenant posts a request map built from the same session
 * fields and only logs the reply.
 */
package com.eldera.android.dashboard.property.assignTenant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import com.eldera.android.MyApplication
import com.eldera.android.R
import com.eldera.android.backend.toJSONObject
import com.eldera.android.dashboard.tenant.adapter.TenantAdapter
import com.eldera.android.dashboard.tenant.adapter.TenantModel
import com.eldera.android.databinding.ActivityAssignTenantBinding
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.SessionManager
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssignTenantActivity : AppCompatActivity() {

    /**
     * These three fields stay empty strings until getSession fills them in onCreate, so any
     * request sent before that point would carry blanks.
     */
    private var userId = ""
    private var token = ""
    private var dbname = ""
    private var _sessionManager: SessionManager? = null
    private var _loadingBox: LoadingBox? = null
    /**
     * Reused across fetches and cleared before each refill, so the adapter always receives the
     * latest response only.
     */
    private var mTenantList = ArrayList<TenantModel>()
    private lateinit var binding: ActivityAssignTenantBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssignTenantBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarLayout.toolbar.title = ""
        binding.toolbarLayout.toolbarTitle.text = getString(R.string.assign_tenant)
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            finish()
        }
        _loadingBox = LoadingBox(this)
        // Must run before onResume, because getTenants reads token, userId and dbname from the
        // fields this sets.
        getSession(baseContext)
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the activity comes to the foreground, including on return from
        // SubmitAssignTenantActivity, so the list reflects any change made there.
        getTenants()
    }

    private fun getSession(requireContext: Context) {
        _sessionManager = SessionManager(requireContext)
        // The !! on each lookup means a missing session value throws here and stops the activity,
        // rather than sending requests with null values.
        token = _sessionManager!!.getString(_sessionManager!!.token)!!
        dbname = _sessionManager!!.getString(_sessionManager!!.dbname)!!
        userId = _sessionManager!!.getString(_sessionManager!!.userId)!!
    }

    private fun getTenants() {
        _loadingBox?.show()

        MyApplication.apiClient.apiInterface?.fetchTenants(token, userId, userId, dbname)
                ?.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        val respObj = response.toJSONObject()

                        Log.w("======>", "" + respObj)

                        // Only an opcode equal to the integer 1 takes this branch; any other
                        // value, including the string "1", shows the empty-state layout instead.
                        if (respObj.get("opcode") == 1) {
                            // The cast throws if "data" is not a JSON array, for example when it
                            // is null or an object.
                            val dataArray = respObj.get("data") as JSONArray

                            // Without this clear, each onResume would append a second copy of
                            // every tenant.
                            mTenantList.clear()

                            for (i in 0 until dataArray.length()) {
                                val item = dataArray.getJSONObject(i)
                                // A JSON null in any of the three fields becomes "", while
                                // tenantData keeps the whole item as a raw JSON string.
                                mTenantList.add(
                                    TenantModel(
                                        tenantId = if (item.isNull("tenant_id")) "" else item.getString("tenant_id"),
                                        tenantName = if (item.isNull("tenant_name")) "" else item.getString("tenant_name"),
                                        tenantEmail = if (item.isNull("tenant_email")) "" else item.getString("tenant_email"),
                                        tenantData = item.toString()
                                    )
                                )
                            }

                            binding.tenantRv.layoutManager = LinearLayoutManager(baseContext)
                            // A new adapter is built on every successful response and replaces the
                            // previous one.
                            binding.tenantRv.adapter = TenantAdapter(baseContext, mTenantList,
                                object : TenantAdapter.SetTenantOnClickListener {
                                    override fun tenantOnClick(model: TenantModel) {
                                        val intent = Intent(this@AssignTenantActivity, SubmitAssignTenantActivity::class.java)
                                        // getStringExtra returns null when the launching intent
                                        // had no "data" extra, and toString() then passes the
                                        // four-character text "null" on as propertyData.
                                        intent.putExtra("propertyData", this@AssignTenantActivity.intent.getStringExtra("data").toString())
                                        intent.putExtra("tenant_id", model.tenantId)
                                        intent.putExtra("tenant_name", model.tenantName)
                                        startActivity(intent)
                                    }
                                }
                            )

                            binding.tenantRv.visibility = View.VISIBLE
                            binding.noDataLayout.visibility = View.GONE
                        } else {
                            binding.tenantRv.visibility = View.GONE
                            binding.noDataLayout.visibility = View.VISIBLE
                        }

                        // Dismissed after either branch, so the loading box closes whether tenants
                        // were found or not.
                        _loadingBox?.dismiss()
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        // A transport failure shows the same empty-state layout as a non-success
                        // opcode, so the user cannot tell the two apart.
                        binding.tenantRv.visibility = View.GONE
                        binding.noDataLayout.visibility = View.VISIBLE

                        _loadingBox?.dismiss()
                    }
                })
    }

    /**
     * Sends dbname, the session user id as both sessionUserId and rentOwnerId, and type "view" to
     * the assignTenant endpoint, then writes the reply to the log.
     */
    private fun assignTenant(tenantId: String, propId: String) {
        val hashMap = HashMap<String, Any>()
        hashMap["dbname"] = dbname

        hashMap["sessionUserId"] = userId
        hashMap["rentOwnerId"] = userId
        hashMap["type"] = "view"

        MyApplication.apiClient.apiInterface?.assignTenant(token, hashMap)
                ?.enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        val respObj = response.toJSONObject()
                        Log.w("======>", "" + respObj)
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                    }
                })
    }

}
