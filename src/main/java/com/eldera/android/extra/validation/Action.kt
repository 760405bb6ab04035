/*
 * One validation rule: the field, its display name, an optional error label, a pattern and a
 * message.
 */
package com.eldera.android.extra.validation

import android.widget.EditText
import android.widget.TextView

data class Action(val editText: EditText, val name: String, val textView: TextView? = null, val regex: String? = null, val error: String? = null)
