/*
 * Declares the server API and builds its single Retrofit client. Every endpoint answers a
 * BaseResponse envelope whose code says whether data is usable. Most calls are suspend functions,
 * while the two login calls return Call objects to be executed or enqueued. Each request passes
 * through an interceptor that adds the stored user token as a header.
 */
package com.provider

import com.data.AliTokenBean
import com.data.AudioFile
import com.data.Config
import com.data.UserBean
import com.provider.error.ApiException
import com.up.util.KVUtils
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class BaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null) {
    /**
     * Only code 200 counts as success; any other code, including the default 0, is a failure.
     */
    fun isSuccess() = code == 200
}

interface ICallback<T> {
    fun onSuccess(data: T?)
    fun onFailure(e: ApiException)
}

interface ApiService {
    @GET("config")
    suspend fun config(): BaseResponse<Config>

    @POST("user/temporary_login")
    fun temporaryLogin(@Query("device_id") deviceId: String): Call<BaseResponse<UserBean>>

    @GET("user/info")
    fun userInfo(): Call<BaseResponse<UserBean>>

    @GET("ali/token")
    suspend fun getAliToken(): BaseResponse<AliTokenBean>

    @POST("file/upload")
    suspend fun upload(@Query("name") name: String, @Body body: RequestBody): BaseResponse<List<AudioFile>>

    @GET("file/list")
    suspend fun getUploadedFile(@Query("page") page: Int): BaseResponse<List<AudioFile>>

    @POST("file/delete")
    suspend fun deleteAudioFile(@Query("id") id: Int): BaseResponse<String>

    @POST("file/delete_history")
    suspend fun deleteHistoryAudioFile(@Query("id") id: Int): BaseResponse<String>

    @POST("file/rename")
    suspend fun editFileName(@Query("id") id: Int, @Query("name") name: String, @Query("type") type: Int): BaseResponse<String>

    @POST("file/split")
    suspend fun audio_splitter(@Query("id") id: Int, @Query("second") second: Long): BaseResponse<List<AudioFile>>
}

object ApiFactory {
    /** The server's address is a setting: the system property api.base.url. */
    private val service by lazy {
        // The token is read on every request, so a token saved after login applies without
        // rebuilding the client; with none stored, the header is sent empty.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = KVUtils.get().getString("USER_TOKEN") ?: ""
            chain.proceed(chain.request().newBuilder().header("token", token).build())
        }.build()
        // Retrofit requires the base URL to end with a slash, as the default does; the service is
        // created once, on first use of getApi().
        Retrofit.Builder().baseUrl(System.getProperty("api.base.url", "http://localhost:8080/")!!)
            .client(client).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun getApi(): ApiService = service
}
