package app.common

import android.app.Application

/**
 * Holds the running Application once PrefsHelper has found it.
 */
object AppGlobals {
    var application: Application? = null
}
