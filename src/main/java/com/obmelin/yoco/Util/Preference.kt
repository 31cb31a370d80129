/*
 * Wraps a private SharedPreferences file named after the app package with typed put and get
 * helpers. A single editor is created at construction and shared by every write. Each put is
 * followed by apply, which persists asynchronously; clearPreference instead uses commit and
 * reports success. Reads fall back to 0, an empty string or false when a key is missing, so a
 * stored default value cannot be told apart from an absent key.
 */
package com.obmelin.yoco.Util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.io.IOException

class Preference(pApplication: Application) {

    private val mSharedPreference: SharedPreferences =
        pApplication.getSharedPreferences(pApplication.packageName, Context.MODE_PRIVATE)
    private val mPreferencesEditor: SharedPreferences.Editor = mSharedPreference.edit()
    private val TAG = "Preference"

    fun saveData(pDataMap: Map<String, Any?>) {
        try {
            // Only Int, Long, String and Boolean values are stored; any other type or null is
            // skipped without error. For example, mapOf("a" to 1, "b" to 2.5f) stores a and drops
            // b.
            for (i in pDataMap.entries) {
                if (i.value is Int){
                    mPreferencesEditor.putInt(i.key, i.value as Int)
                    mPreferencesEditor.apply()
                    YocoLog.info(TAG, "${i.key} ---> ${i.value}")
                }else if (i.value is Long){
                    mPreferencesEditor.putLong(i.key, i.value as Long)
                    mPreferencesEditor.apply()
                    YocoLog.info(TAG, "${i.key} ---> ${i.value}")
                }else if (i.value is String){
                    mPreferencesEditor.putString(i.key, i.value as String)
                    mPreferencesEditor.apply()
                    YocoLog.info(TAG, "${i.key} ---> ${i.value}")
                }else if (i.value is Boolean){
                    mPreferencesEditor.putBoolean(i.key, i.value as Boolean)
                    mPreferencesEditor.apply()
                    YocoLog.info(TAG, "${i.key} ---> ${i.value}")
                }
            }
        } catch (e: IOException) {
            throw IOException("DataPreference Exception " + e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception("DataPreference Exception : ${e.message}", e)
        }
    }

    fun putIntData(pKey: String, pData : Int) {
        mPreferencesEditor.putInt(pKey,pData)
        mPreferencesEditor.apply()
    }

    fun putLongData(pKey: String, pData : Long) {
        mPreferencesEditor.putLong(pKey,pData)
        mPreferencesEditor.apply()
    }

    fun putBooleanData(pKey: String, pData : Boolean) {
        mPreferencesEditor.putBoolean(pKey,pData)
        mPreferencesEditor.apply()
    }

    fun putStringData(pKey: String, pData : String) {
        mPreferencesEditor.putString(pKey,pData)
        mPreferencesEditor.apply()
    }



    fun getIntData(pKey: String): Int{
        return mSharedPreference.getInt(pKey, 0)
    }

    fun getLongData(pKey: String): Long{
        return mSharedPreference.getLong(pKey, 0)
    }

    fun getStringData(pKey: String): String{
        return mSharedPreference.getString(pKey, "").toString()
    }

    fun getBooleanData(pKey: String): Boolean{
        return mSharedPreference.getBoolean(pKey, false)
    }

    /**
     * commit writes synchronously and returns whether it succeeded; clear removes every key in
     * this file, including keys written by other code.
     */
    fun clearPreference() : Boolean {
        return mPreferencesEditor.clear().commit()
    }


}
