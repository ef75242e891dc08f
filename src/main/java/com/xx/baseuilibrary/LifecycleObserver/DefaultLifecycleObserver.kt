/*
 * Lets an observer react to its owner's destruction: the annotation makes the lifecycle call
 * onDestory with that owner when ON_DESTROY is dispatched.
 */
package com.xx.baseuilibrary.LifecycleObserver

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

interface DefaultLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory(owner: LifecycleOwner)
}
