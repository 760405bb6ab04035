/*
 * Shows the authentication layout through view binding and sets it as the content view; it keeps
 * no other state or logic.
 */
package com.eldera.android.authentication

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.eldera.android.databinding.ActivityAuthenticationBinding

class AuthenticationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAuthenticationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
