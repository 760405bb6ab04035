/*
 * Declares the backend endpoints that Retrofit turns into HTTP calls through the service that
 * APIClient builds. Form-encoded methods send each argument as a form field, while @Body methods
 * let the Gson converter serialize a model or map into a JSON body. Every method returns an
 * unstarted Call of a Gson JsonObject, which the caller executes or enqueues once and can read
 * with toJSONObject. Authenticated calls take the token as the complete Authorization header
 * value.
 */
package com.eldera.android.backend

import com.google.gson.JsonObject
import com.eldera.android.backend.model.AddPropertyInput
import com.eldera.android.backend.model.SignupInputBody
import com.eldera.android.backend.model.TenantAndProperty
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface APIInterface {

    /**
     * Username and password go as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("/auth/loginUser")
    fun loginUser(
        @Field("username") username: String,
        @Field("password") password: String
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("/auth/forgotPassword")
    fun forgotPassword(@Field("username") username: String): Call<JsonObject>

    /**
     * Gson writes the model by its SerializedName keys, so the body carries dbname, tableName and
     * tableData.
     */
    @POST("/auth/signupUser")
    fun signup(@Body siIn: SignupInputBody): Call<JsonObject>

    @FormUrlEncoded
    @POST("/common/fetchCountry")
    fun getCountry(
        @Header("Authorization") token: String,
        @Field("sessionUserId") user_id: String,
        @Field("dbname") dbname: String,
    ): Call<JsonObject>

    /**
     * The countryId narrows the result to that country's states, and the city call below does the
     * same with a stateId.
     */
    @FormUrlEncoded
    @POST("/common/fetchState")
    fun getState(
        @Header("Authorization") token: String,
        @Field("sessionUserId") user_id: String,
        @Field("dbname") dbname: String,
        @Field("countryId") country_id: Int
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("/common/fetchCity")
    fun getCity(
        @Header("Authorization") token: String,
        @Field("sessionUserId") user_id: String,
        @Field("dbname") dbname: String,
        @Field("stateId") state_id: Int
    ): Call<JsonObject>

    @POST("/property/addProperty")
    fun addProperty(
        @Header("Authorization") token: String,
        @Body params: AddPropertyInput
    ): Call<JsonObject>

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path instead of
     * the host root; type goes as view unless given.
     */
    @FormUrlEncoded
    @POST("property/propertyWithJoin")
    fun fetchProperties(
        @Header("Authorization") token: String,
        @Field("sessionUserId") sessionUserId: String,
        @Field("userId") user_id: String,
        @Field("dbname") dbname: String,
        @Field("type") type: String = "view"
    ): Call<JsonObject>

    /**
     * Gson writes the map as one JSON object, so each key becomes a top-level body field
     * serialized by its runtime type.
     */
    @POST("/property/assignTenant")
    fun assignTenant(
        @Header("Authorization") token: String,
        @Body data: HashMap<String, Any>
    ): Call<JsonObject>

    @POST("/property/updateProperty")
    fun updateProperty(
        @Header("Authorization") token: String,
        @Body params: AddPropertyInput
    ): Call<JsonObject>


    /**
     * The data JSONObject is sent through its toString as one form field of JSON text; fileId,
     * tenantId and prop_file go as 0 when omitted.
     */
    @FormUrlEncoded
    @POST("/tenant/addTenant")
    fun addTenant(
        @Header("Authorization") token: String,
        @Field("dbname") dbname: String,
        @Field("ownerId") ownerId: String,
        @Field("sessionUserId") sessionUserId: String,
        @Field("data") data: JSONObject,
        @Field("fileId") fileId: String = "0",
        @Field("tenantId") tenantId: Int = 0,
        @Field("prop_file") prop_file: Int = 0,
    ): Call<JsonObject>


    @FormUrlEncoded
    @POST("/tenant/tenants")
    fun fetchTenants(
        @Header("Authorization") token: String,
        @Field("sessionUserId") sessionUserId: String,
        @Field("userId") user_id: String,
        @Field("dbname") dbname: String,
        @Field("type") type: String = "view"
    ): Call<JsonObject>


    @POST("/dashboard/graphDataTenantAndProperty")
    fun getTenantAndProperty(
        @Header("Authorization") token: String,
        @Body params: TenantAndProperty
    ): Call<JsonObject>


    /**
     * Takes the same fields and defaults as addTenant, so an omitted tenantId is sent as 0.
     */
    @FormUrlEncoded
    @POST("/tenant/editTenant")
    fun editTenant(
        @Header("Authorization") token: String,
        @Field("dbname") dbname: String,
        @Field("ownerId") ownerId: String,
        @Field("sessionUserId") sessionUserId: String,
        @Field("data") data: JSONObject,
        @Field("fileId") fileId: String = "0",
        @Field("tenantId") tenantId: Int = 0,
        @Field("prop_file") prop_file: Int = 0,
    ): Call<JsonObject>


    /**
     * The map's entries become top-level fields of the JSON body, as in assignTenant.
     */
    @POST("/rent/rentData")
    fun fetchRents(
        @Header("Authorization") token: String,
        @Body data: HashMap<String, Any>
    ): Call<JsonObject>


}
