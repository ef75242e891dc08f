/*
 * Retrofit uses this factory to parse reply bodies into the declared type and to write request
 * bodies as JSON. Both directions go through the one Gson instance that create makes.
 */
package com.en.httputil.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Retrofit converter that reads reply bodies and writes request bodies with Gson.
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        private val JSON = MediaType.parse("application/json; charset=UTF-8")

        fun create(): GsonConverterFactory = GsonConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The adapter is looked up when the converter is built, so each reply only parses.
        val adapter = gson.getAdapter(TypeToken.get(type))
        // use closes the body even when parsing throws.
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.charStream()) } }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // Serialises with the declared parameter type rather than the value's runtime class, and
        // sends the result as UTF-8 JSON.
        return Converter<Any?, RequestBody> { value -> RequestBody.create(JSON, gson.toJson(value, type)) }
    }
}
