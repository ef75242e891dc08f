/*
 * Wraps SharedPreferences access: preference files are opened by name in private mode, with a
 * fixed name for the default file. putValue picks the editor call from the value's runtime type,
 * and getValue picks the getter from the default's type. Entities extending BaseGsonEntity are
 * stored as Gson JSON strings and parsed back on read. Every write ends with apply, so it is
 * committed asynchronously.
 */
package com.xx.baseutilslibrary.common

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xx.baseutilslibrary.entity.BaseGsonEntity

object XxPreferenceManager {
    private val DefaultSharedPreferencesName : String = "default"

    fun getSharedPreferences(context: Context,spName : String): SharedPreferences {
        return context.getSharedPreferences(spName,Context.MODE_PRIVATE)
    }

    fun getDefaultSharedPreferences(context: Context): SharedPreferences {
        return getSharedPreferences(context, DefaultSharedPreferencesName)
    }

    /**
     * 保存值
     */
    fun putValue(sharedPreferences: SharedPreferences, key: String, value: Any?) {

        val editor = sharedPreferences.edit()
        // Only String, Int, Float, Long, Boolean and BaseGsonEntity values are written and null
        // removes the key; any other type, such as a Double, changes nothing, though apply still
        // runs.
        when (value) {
            is String -> {
                editor.putString(key, value)
            }
            is Int -> {
                editor.putInt(key, value)
            }
            is Float -> {
                editor.putFloat(key, value)
            }
            is Long -> {
                editor.putLong(key, value)
            }
            is Boolean -> {
                editor.putBoolean(key, value)
            }
            is BaseGsonEntity -> {
                // The entity is kept as JSON text, so it can only be read back through a string
                // lookup followed by parsing.
                editor.putString(key, Gson().toJson(value))
            }
            else ->{
                if(value==null){
                    editor.remove(key)
                }
            }
        }
        editor.apply()
    }

    private inline fun <reified T> getValue(sharedPreferences: SharedPreferences, key: String, defValue: T): T? {
        // The branch follows defValue's runtime type: a read of key "n" with defValue 0 calls
        // getInt and yields 0 when "n" is absent.
        when (defValue) {
            is String -> {
                return sharedPreferences.getString(key, defValue) as T
            }
            is Int -> {
                return sharedPreferences.getInt(key, defValue) as T
            }
            is Float -> {
                return sharedPreferences.getFloat(key, defValue) as T
            }
            is Long -> {
                return sharedPreferences.getLong(key, defValue) as T
            }
            is Boolean -> {
                return sharedPreferences.getBoolean(key, defValue) as T
            }
            is BaseGsonEntity -> {
                // When the key is absent, the default is serialized and parsed again, so a new
                // object built from defValue's JSON is returned.
                val string = sharedPreferences.getString(key, Gson().toJson(defValue))
                return Gson().fromJson(string, T::class.java)
            }
            is List<*> ->{
                val string = sharedPreferences.getString(key, Gson().toJson(defValue))
                // The TypeToken over the reified T keeps the list's element type, which
                // T::class.java alone would lose.
                return Gson().fromJson(string, object : TypeToken<T>() {}.type)
            }
            else ->{
                // 判断不了类型，返回空
                return null
            }
        }
    }

    /**
     * Removes every key in the given preference file, not only those written by putValue.
     */
    fun clear(sharedPreferences: SharedPreferences){
        sharedPreferences.edit().clear().apply()
    }
}
