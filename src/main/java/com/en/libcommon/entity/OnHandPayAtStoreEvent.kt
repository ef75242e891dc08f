/*
 * An empty marker class, kept by @Keep through code shrinking.
 */
package com.en.libcommon.entity

import androidx.annotation.Keep

@Keep
class OnHandPayAtStoreEvent
