package com.xx.baseutilslibrary.common

/** Reflection helpers: a new instance of a class by name, or null when it cannot be made. */
object ReflectFuncs {
    @JvmStatic
    fun newInstance(className: String): Any? = try {
        Class.forName(className).newInstance()
    } catch (e: Exception) {
        null
    }
}
