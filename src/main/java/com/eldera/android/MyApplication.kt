package com.eldera.android

import android.app.Application

import com.eldera.android.backend.APIClient

class MyApplication : Application() {

    companion object {
        /**
         * Set in MyApplication.onCreate, so it is ready before any activity or fragment reads it.
         */
        lateinit var apiClient: APIClient // Declare a global variable
    }

    override fun onCreate() {
        super.onCreate()
        apiClient = APIClient().getInstance() // Initialize the global variable
    }
}
