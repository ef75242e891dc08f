package com.en.httputil

/**
 * A failed API call: the server answered, but not with success; message is the text to show.
 */
class ApiFaileException(message: String?) : Exception(message)
