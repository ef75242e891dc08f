/*
 * Creates service implementations from class names by reflection and caches them by name in a
 * concurrent map, so one process-wide instance serves every lookup.
 */
package com.melnenix.laddiemall.component

import com.melnenix.laddiemall.component.services.IService
import com.xx.baseutilslibrary.common.ReflectFuncs
import java.util.concurrent.ConcurrentHashMap

class ServiceRepository private constructor() {
    private val mServicesCache: ConcurrentHashMap<String, IService> = ConcurrentHashMap(16)

    fun <T : IService> getService(serviceClassName: String): T? {
        val service = if (mServicesCache.containsKey(serviceClassName)) {
            mServicesCache[serviceClassName] as IService
        } else {
            (ReflectFuncs.newInstance(serviceClassName) as IService?)
                ?.also {
                    mServicesCache[serviceClassName] = it
                }
        }

        // The cast to T is unchecked because of type erasure, so a mismatched type fails only
        // where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return service as T?
    }

    companion object {
        val INSTANCE = ServiceRepository()
    }

}
