/*
 * Builds a Validation over three EditText fields, each with a display name and an error label. It
 * runs `isValidation` once on bad input and once on good input, then reads which labels are shown
 * and what they say.
 */
package com.eldera.android.extra.validation

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eldera.android.AppTest
import com.eldera.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class ValidationTest : AppTest() {
    @Test
    fun rulesShowAndHideTheErrorLabels() {
        val context = RuntimeEnvironment.getApplication()
        val name = EditText(context)
        val email = EditText(context)
        val nameError = TextView(context)
        val emailError = TextView(context)
        val phone = EditText(context)
        val phoneError = TextView(context)
        // Name is given no extra rule, so it is expected to fail only when empty and show
        // field_validation. Email and Phone add format rules, and their failures show
        // field_validation_format.
        val validation = Validation.Builder()
            .setRules(name, "Name", nameError)
            .setRules(email, "Email", emailError, Validation.isEmail)
            .setRules(phone, "Phone", phoneError, Validation.isMobile)
            .build(context)
        // A hidden label counts as null, whatever text it still holds.
        fun shown(label: TextView) = if (label.visibility == View.VISIBLE) label.text.toString() else null

        // Name is left empty, while these two values are expected to fail their format rules.
        email.setText("ann@mail")
        phone.setText("98765")
        assertFalse(validation.isValidation())
        assertEquals(context.getString(R.string.field_validation, "Name"), shown(nameError))
        assertEquals(context.getString(R.string.field_validation_format, "Email"), shown(emailError))
        assertEquals(context.getString(R.string.field_validation_format, "Phone"), shown(phoneError))

        // With valid values, one more run must hide all three labels, so passing a rule clears an
        // error that was shown earlier.
        name.setText("Ann")
        email.setText("ann@mail.com")
        phone.setText("+91 9876543210")
        assertTrue(validation.isValidation())
        assertEquals(listOf(null, null, null), listOf(shown(nameError), shown(emailError), shown(phoneError)))
    }
}
