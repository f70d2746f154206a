/*
 * Reads and writes string and boolean values in the default SharedPreferences for the given
 * Context. Each save uses commit(), which writes synchronously before returning.
 */
package com.belbefen.megamixx.utils

import android.content.Context
import android.preference.PreferenceManager

class Utils {
    fun saveData(con: Context?, key: String?, data: String?) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(con)
        prefs.edit().putString(key, data).commit()
    }


    fun getData(con: Context?, key: String?, defaultValue: String?): String? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(con)
        return prefs.getString(key, defaultValue)
    }

    fun getDataBool(con: Context?, key: String?, defaultValue: Boolean?): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(con)
        // defaultValue must be non-null, because the !! throws NullPointerException otherwise.
        return prefs.getBoolean(key, defaultValue!!)
    }

    fun saveDataBool(con: Context?, key: String?, data: Boolean?) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(con)
        val prefsEditor = prefs.edit()
        // data must be non-null, because the !! throws before anything is stored.
        prefsEditor.putBoolean(key, data!!).commit()
    }
}
