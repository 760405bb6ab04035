/*
 * Shows a dashboard with counts of active properties and tenants fetched from the backend. Once
 * the view exists, it reads the token, database name and user id from the session, then sends one
 * Retrofit request while a loading box is shown. On opcode 1 the response's data fills both
 * counts; on opcode 1997 a dialog offers to go back to login, finishing the activity and clearing
 * the session; any other answer or a network failure shows a dialog that can retry the same
 * request. The binding is dropped in onDestroyView, and both callbacks check for that before
 * touching views.
 */
package com.eldera.android.dashboard.home

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.gson.JsonObject
import com.eldera.android.MyApplication
import com.eldera.android.R
import com.eldera.android.backend.toJSONObject
import com.eldera.android.backend.model.TenantAndProperty
import com.eldera.android.databinding.FragmentDashboardBinding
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

class DashboardFragment : Fragment() {

    private var _binding: FragmentDashboardBinding? = null
    private var  _loadingBox : LoadingBox? = null
    internal var _sessionManager: SessionManager? = null
    /**
     * Filled by getSession before the request is built; these stay empty strings until then.
     */
    private var userId = ""
    private var token = ""
    private var dbname = ""

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shown while the request is in flight and dismissed at the start of both callbacks.
        _loadingBox = LoadingBox(requireActivity())

        // Must run before getTenantAndProperty, which sends the token, database name and user id
        // read here.
        getSession(requireContext())

        getTenantAndProperty()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks arriving after this point find it null and leave the view alone.
        _binding = null
    }

    private fun resetPassword() {

    }

    private fun getSession(context: Context){
        _sessionManager =  SessionManager(context)
        // Each read ends in !!, so a null result from the session throws here instead of an empty
        // value being sent.
        token = _sessionManager!!.getString(_sessionManager!!.token)!!
        dbname = _sessionManager?.getString(_sessionManager!!.dbname)!!
        userId = _sessionManager?.getString(_sessionManager!!.userId)!!
    }

    //get tenant & property
    fun getTenantAndProperty(){

        _loadingBox?.show()

        // The user id is passed for two of the model's fields.
        var model = TenantAndProperty(dbname, userId, userId, 5)

        val call : Call<JsonObject>? = MyApplication.apiClient.apiInterface?.getTenantAndProperty(token, model)

        call?.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                _loadingBox?.dismiss()
                // The user may have left the screen before the answer came.
                if (_binding == null) return

                val jsonObject = response.toJSONObject()

                Log.w("-----> ", jsonObject.toString())

                // Only the opcode in the body picks the branch; the HTTP status code is not
                // checked here.
                if (jsonObject["opcode"] == 1){
                    // Indexing an org.json object throws if the key is missing, and the cast
                    // throws if data is not an object.
                    val data = jsonObject["data"] as JSONObject
                    binding.activePropertyCount.text = data.getString("property")
                    binding.activeTenantsCount.text = data.getString("tenant")
                    Log.w("-----> ", data.toString())
                }else if (jsonObject["opcode"] == 1997){
                    val av = AlertView(getString(R.string.oops), jsonObject["message"] as String, AlertStyle.DIALOG, false)
                    av.addAction(AlertAction(getString(R.string.back_to_relogin), AlertActionStyle.NEGATIVE,  { action ->
                        requireActivity().finish()
                        _sessionManager?.clearSession()
                    }))
                    av.show(requireActivity())
                }else {
                    val av = AlertView(getString(R.string.oops), jsonObject["message"] as String, AlertStyle.DIALOG, false)
                    // Retrying calls this method again, which shows the loading box and sends a
                    // new request with the same values.
                    av.addAction(AlertAction(getString(R.string.try_again), AlertActionStyle.DEFAULT,  { action ->
                        getTenantAndProperty()
                    }))
                    av.addAction(AlertAction(getString(R.string.cancel), AlertActionStyle.NEGATIVE,  { action ->

                    }))
                    av.show(requireActivity())
                }
            }
            // Network failure keeps the counts at their layout defaults and offers to try again.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                _loadingBox?.dismiss()
                if (_binding == null) return
                val av = AlertView(getString(R.string.oops), getString(R.string.something_went), AlertStyle.DIALOG, false)
                av.addAction(AlertAction(getString(R.string.try_again), AlertActionStyle.DEFAULT, { action ->
                    getTenantAndProperty()
                }))
                // Cancel runs no code, so the counts stay as they were.
                av.addAction(AlertAction(getString(R.string.cancel), AlertActionStyle.NEGATIVE, { action -> }))
                av.show(requireActivity())
            }
        })
    }
}
