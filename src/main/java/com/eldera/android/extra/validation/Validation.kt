/*
 * Checks EditText fields for emptiness and, optionally, for a regex, and writes any error into a
 * paired TextView. Rules are collected with Builder.setRules, and build then hands over the
 * builder's own list, which is shared rather than copied. isValidation resets each label before
 * testing its field.
 */
package com.eldera.android.extra.validation

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eldera.android.R
import java.util.regex.Pattern

class Validation(builder: Builder, context: Context) {


    private var mRules = arrayListOf<Action>()
    private var mContext: Context

    companion object {
        var isEmail = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
        var isMobile = "^(\\+\\d{1,3}[- ]?)?\\d{10}$"
    }

    init {
        mContext = context
        this.mRules = builder.mRules
    }

    /**
     * Visits every rule without stopping at the first failure, so all labels update in one pass.
     * Returns false if any field fails.
     */
    fun isValidation(): Boolean {
        var isValidatable = true
        for (i in mRules.indices) {
            mRules[i].textView?.visibility = View.GONE
            mRules[i].textView?.text = ""
            if (isEmpty(mRules[i].editText)) {
                mRules[i].textView?.visibility = View.VISIBLE
                if (mRules[i].error == null) {
                    mRules[i].textView?.text = mContext.getString(R.string.field_validation, mRules[i].name)
                } else {
                    mRules[i].textView?.text = mRules[i].error
                }
                isValidatable = false
            } else if (mRules[i].regex != null) {
                if (!isPattern(mRules[i].editText, mRules[i].regex!!)) {
                    mRules[i].textView?.visibility = View.VISIBLE
                    if (mRules[i].error == null) {
                        mRules[i].textView?.text = mContext.getString(R.string.field_validation_format, mRules[i].name)
                    } else {
                        mRules[i].textView?.text = mRules[i].error
                    }
                    isValidatable = false
                }
            }
        }
        return isValidatable
    }

    private fun isEmpty(etText: EditText?): Boolean {
        // Characters at or below space are trimmed, so a field holding only spaces counts as
        // empty.
        return etText?.text.toString().trim { it <= ' ' }.length == 0
    }

    private fun isPattern(etText: EditText, pattern: String): Boolean {
        // matches requires the whole text to fit the pattern, not just a substring.
        return Pattern.compile(pattern).matcher(etText.text).matches()
    }

    class Builder {

        var mRules = arrayListOf<Action>()

        fun setRules(editText: EditText, name: String, textView: TextView? = null, pattern: String? = null, error: String? = null): Builder {
            val obj = Action(editText, name, textView, pattern, error)
            // Action is a data class, so a rule is skipped only when all five of its fields equal
            // an existing rule's.
            if (!mRules.contains(obj))
                mRules.add(obj)
            return this
        }

        fun build(context: Context) = Validation(this, context)
    }

}
