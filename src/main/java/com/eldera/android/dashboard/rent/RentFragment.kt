/*
 * Sends a rent query for the signed-in user when the view is created and logs the reply.
 * onCreateView inflates the binding. onViewCreated then creates the loading box, reads the session
 * and calls getRents. The session has to be read first because the request header and body use
 * token, dbname and userId. The binding exists only between onCreateView and onDestroyView.
 */
package com.eldera.android.dashboard.rent

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.eldera.android.MyApplication
import com.eldera.android.backend.APIInterface
import com.eldera.android.backend.toJSONObject
import com.eldera.android.databinding.FragmentRentBinding
import com.eldera.android.extra.LoadingBox
import com.eldera.android.extra.SessionManager
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RentFragment : Fragment() {

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentRentBinding? = null
    private var _loadingBox: LoadingBox? = null
    private var _sessionManager: SessionManager? = null
    /**
     * These three start empty and are filled by getSession before any request is built.
     */
    private var userId: String = ""
    private var token: String = ""
    private var dbname: String = ""

    override fun onCreateView(
     inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _loadingBox = LoadingBox(requireActivity())
        getSession(requireContext())
        getRents()
    }



    private fun getSession(context: Context) {
        _sessionManager = SessionManager(context)
        // Each !! throws a NullPointerException when the stored value is missing, so this screen
        // needs a saved session.
        token = _sessionManager!!.getString(_sessionManager!!.token)!!
        dbname = _sessionManager?.getString(_sessionManager!!.dbname)!!
        userId = _sessionManager?.getString(_sessionManager!!.userId)!!
    }


    private fun getRents() {

        val filterData = JSONObject()
        filterData.put("month", "01")
        filterData.put("year", "2023")

        val filterDataMap: HashMap<String, String> = HashMap()
        filterDataMap["month"] = "01"
        filterDataMap["year"] = "2023"

        // The filter map is nested under "data". userId is sent as both the session user and the
        // rent owner.
        val bodyParam: HashMap<String, Any> = HashMap()
        bodyParam["data"] = filterDataMap
        bodyParam["dbname"] = dbname
        bodyParam["sessionUserId"] = userId
        bodyParam["rentOwnerId"] = userId
        bodyParam["type"] = "view"


        Log.w("======>", "$bodyParam")

        val apiInterface: APIInterface? = MyApplication.apiClient.apiInterface
        // When apiInterface is null the call is null too, so nothing is enqueued and no request is
        // made.
        val call: Call<JsonObject>? = apiInterface?.fetchRents(token, bodyParam)
        call?.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                // The reply is only logged; the binding is not touched here, so a reply that
                // arrives after the view is gone does no harm.
                val json = response.toJSONObject()
                Log.w("======>", "$json")
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
            }
        })

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until onCreateView inflates a new one.
        _binding = null
    }
}
