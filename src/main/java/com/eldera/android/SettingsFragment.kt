package com.eldera.android

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Argument keys for this fragment's Bundle.
 */
private const val ARG_PARAM2 = "param2"
