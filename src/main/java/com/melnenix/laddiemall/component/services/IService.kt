/*
 * Base for all looked-up services. clear defaults to doing nothing, so overriding it is optional.
 */
package com.melnenix.laddiemall.component.services

interface IService {
    fun clear() {}
}
