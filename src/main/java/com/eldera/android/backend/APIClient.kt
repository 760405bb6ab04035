package com.eldera.android.backend

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class APIClient {

    private var apiClient: APIClient? = null
    val apiInterface: APIInterface

    /**
     *  Getting the instance of APIClient class
     * @return APIClient
     * */
    @Synchronized
    fun getInstance(): APIClient {
        if (apiClient == null) {
            apiClient = APIClient()
        }
        return apiClient!!
    }


    /**
     * Every construction builds its own OkHttp client and Retrofit proxy, so all requests made
     * through one apiInterface share one connection pool.
     */
    init {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Request bodies and headers carry passwords and tokens, so only request/response lines are logged
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        // The logging interceptor is added as an application interceptor, so it logs each call
        // once, not once per redirect or retry.
        val okHttpClient = OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build()
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("portal.url", "https://portal.eldera.com:8443/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        // apiInterface is assigned only here and never changes after construction.
        apiInterface = retrofit.create(APIInterface::class.java)
    }
}

/**
 * The answer as org.json reads it. An HTTP error status comes without a body: it becomes a failure
 * whose opcode is the status and whose message is the status line, which callers show as any other.
 */
fun Response<*>.toJSONObject(): JSONObject = body()?.let { JSONObject(it.toString()) }
    ?: JSONObject().put("opcode", code()).put("message", "${code()} ${message()}".trim())
