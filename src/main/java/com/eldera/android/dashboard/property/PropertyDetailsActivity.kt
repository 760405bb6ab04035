/*
 * Shows one property read-only, filled from a JSON string in the launching intent's "data" extra.
 * onCreate sets up a back-arrow toolbar, copies each JSON field into its view, and wires the edit
 * button to reopen the same JSON in AddEditPropertyActivity with "isEdit" set.
 */
package com.eldera.android.dashboard.property

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eldera.android.R
import com.eldera.android.databinding.ActivityPropertyDetailsBinding
import org.json.JSONObject

class PropertyDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPropertyDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPropertyDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = ""
        binding.toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Without the "data" extra, the views keep their layout defaults and the edit button gets
        // no listener.
        if (intent.hasExtra("data")) {
            // Parsing throws JSONException on malformed text, and each getString below throws if
            // its key is absent, so the extra must hold all nine keys.
            val data = JSONObject(intent.getStringExtra("data").toString())
            binding.toolbarTitle.text = data.getString("prop_name")
            binding.title.text = data.getString("prop_name")
            binding.addressOne.text = data.getString("prop_address_1")
            binding.addressTwo.text = data.getString("prop_address_2")
            binding.countryPicker.text = data.getString("country_name")
            binding.statePicker.text = data.getString("state_name")
            binding.cityPicker.text = data.getString("city_name")
            binding.pinCode.text = data.getString("prop_pincode")
            binding.rent.text = data.getString("prop_rent")
            binding.description.text = data.getString("prop_description")

            // Hand the same property JSON over to the editor and close this screen
            binding.editProperty.setOnClickListener {
                val intent = Intent(baseContext, AddEditPropertyActivity::class.java)
                intent.putExtra("isEdit", true)
                intent.putExtra("data", getIntent().getStringExtra("data").toString())
                startActivity(intent)
                // Finishing here drops this screen from the back stack, so leaving the editor does
                // not return to it.
                finish()
            }
        }
    }
}
