/*
 * Keeps one app-wide SharedPreferences file behind a lazily built singleton. Callers go through
 * with(context), which stores the context and, on first use, creates the instance, the preferences
 * and a single shared editor; they then call the save or get methods on the returned object.
 * Writes commit synchronously, and reads return 0, "" or false when a key is absent.
 */
package com.valrelin.xxlive.utils

import android.content.Context
import android.content.SharedPreferences

import com.valrelin.xxlive.tools.Constants
import com.valrelin.xxlive.tools.GameConstants

class SharedPrefUtil {
    companion object{
        var SHARE_NAM = "xxLive"
        var sharedPreference: SharedPreferences? = null
        var editor: SharedPreferences.Editor? = null
        var sharedPrefUtil: SharedPrefUtil? = null
        var context: Context? = null
        /**
         * Each call replaces the stored context, but the preferences and editor are created only
         * once, so later contexts never change which file is used.
         */
        fun with(context: Context): SharedPrefUtil {
            this@Companion.context = context
            if (sharedPrefUtil == null){
                sharedPrefUtil = SharedPrefUtil()
            }
            if (sharedPreference == null){
                sharedPreference = context.getSharedPreferences(SHARE_NAM, Context.MODE_PRIVATE)
            }
            if (editor == null){
                editor = sharedPreference!!.edit()
            }
            return sharedPrefUtil!!
        }
    }

    /**
     * Only Long, Int, String and Boolean values are written; any other type stores nothing, though
     * commit still runs.
     */
    fun saveEntity(key: String, value: Any) {
        if (value is Long){
            editor!!.putLong(key, value)
        }
        if (value is Int){
            editor!!.putInt(key, value)
        }
        if (value is String){
            editor!!.putString(key, value)
        }
        if (value is Boolean){
            editor!!.putBoolean(key, value)
        }
        editor!!.commit()
    }
    fun getLongEntity(key: String): Long {
        return sharedPreference!!.getLong(key, 0)
    }
    fun getStringEntity(key: String): String {
        return sharedPreference!!.getString(key, "")!!
    }
    fun getIntEntity(key: String): Int {
        return sharedPreference!!.getInt(key, 0)
    }
    fun getBooleanEntity(key: String): Boolean {
        return sharedPreference!!.getBoolean(key, false)
    }

    /**
     * Blanks each listed key with a string, except USE_LIVE_TIME, which is set to Int 0. It needs
     * with() to have run first so that context is set, and each save commits separately.
     */
    fun clearUserCache(){
        SharedPrefUtil.with(context!!).saveEntity(Constants.USER_TOKEN, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.USER_ID, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.USER_NAME, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.USER_INFO, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.UUID_KEY, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.USER_FLOW_TOKEN, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.USER_FLOW_ID, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.JWT_TOKEN, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.USER_LIKE, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.USER_PHONE, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.APP_LOGO, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.REFRESH_JWT_DATE, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.CONFIG_DATA, "")
        SharedPrefUtil.with(context!!).saveEntity(Constants.USE_LIVE_TIME, 0)
        SharedPrefUtil.with(context!!).saveEntity(GameConstants.GAME_CONFIG_DATA, "")
    }
}
