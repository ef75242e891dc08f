/* Replacement for RxBus (com.eightbitlab.rxbus): an event bus on RxJava 1. send() delivers an event to every
 * current observer of its type; subscriptions registered for a subscriber object (registerInBus) stay active
 * until Bus.unregister(subscriber). Written in Kotlin because the app calls the reified observe<T>() and the
 * registerInBus extension. */
package com.eightbitlab.rxbus

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subscriptions.CompositeSubscription

object Bus {
    /** Every sent event passes through this subject; ofType(Class) picks one event type. */
    @JvmField
    val bus: SerializedSubject<Any, Any> = PublishSubject.create<Any>().toSerialized()

    private val subscriptions = HashMap<Any?, CompositeSubscription>()

    fun <T> send(event: T) {
        if (event != null) bus.onNext(event)
    }

    inline fun <reified T : Any> observe(): Observable<T> = bus.ofType(T::class.java)

    /** Ends every subscription registered for this subscriber. */
    fun unregister(subscriber: Any?) {
        val removed = synchronized(subscriptions) { subscriptions.remove(subscriber) }
        removed?.unsubscribe()
    }

    internal fun register(subscriber: Any?, subscription: Subscription) {
        synchronized(subscriptions) {
            subscriptions.getOrPut(subscriber) { CompositeSubscription() }.add(subscription)
        }
    }
}

/** Keeps this subscription until Bus.unregister(subscriber). */
fun Subscription.registerInBus(subscriber: Any?): Subscription {
    Bus.register(subscriber, this)
    return this
}
