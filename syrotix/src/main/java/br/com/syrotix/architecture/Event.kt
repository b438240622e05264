/*
 * Event makes a value reach only its first reader, and SuspendableEvent adds a callback for the
 * answer. callSuspendableEvent sets one on the LiveData and suspends until the screen calls that
 * callback with the result. setting value requires the main thread. Cancelling the caller does not
 * clear the value, so the screen may still see the request. A second resume would throw; the
 * isActive check makes extra answers harmless.
 */
package br.com.syrotix.architecture

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * A value that a LiveData delivers once. A screen observing again (after a rotation, say) gets the
 * LiveData's last value a second time; getContentIfNotHandled then gives null.
 */
open class Event<out T>(private val content: T) {

    /**
     * Kept per instance, so an Event is delivered once overall, not once per observer: a second
     * observer of the same LiveData gets null.
     */
    private var handled = false

    fun getContentIfNotHandled(): T? {
        // A null return cannot tell an already-read event from one whose content is null.
        if (handled) return null
        handled = true
        return content
    }
}

/**
 * Hands a screen's answer back to whoever waits for it.
 */
fun interface SuspendableCallback<T> {
    operator fun invoke(result: T)
}

/**
 * An event the view model waits on: the screen reads the parameter with getContentIfNotHandled
 * and answers through callback.
 */
class SuspendableEvent<P, R>(param: P, val callback: SuspendableCallback<R>) : Event<P>(param)

/**
 * Sends param to the screen observing this LiveData and suspends until it answers. Call on the main
 * thread. Answers after the first, or after the caller was cancelled, are ignored.
 */
suspend fun <P, R> MutableLiveData<SuspendableEvent<P, R>>.callSuspendableEvent(param: P): R =
    suspendCancellableCoroutine { continuation ->
        value = SuspendableEvent(param) { result ->
            if (continuation.isActive) continuation.resume(result)
        }
    }
