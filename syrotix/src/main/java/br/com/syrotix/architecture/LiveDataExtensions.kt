/*
 * Lets LiveData-based code read and write a MutableStateFlow. Writes go straight to the flow, and
 * a source collecting the flow pushes each emitted value to the LiveData's observers.
 */
package br.com.syrotix.architecture

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A two-way view of this flow: setting the LiveData sets the flow, and the flow's values reach the
 * LiveData's observers. value always reads the flow, observed or not.
 */
fun <T> MutableStateFlow<T>.asMutableLiveData(): MutableLiveData<T> {
    val flow = this
    return object : MediatorLiveData<T>() {
        init {
            // Calls super.setValue because the overridden setValue writes to the flow; using it
            // here would send the value back instead of notifying observers.
            addSource(flow.asLiveData()) { super.setValue(it) }
        }

        override fun getValue(): T = flow.value

        override fun setValue(value: T) {
            // Observers hear of the change only when the flow emits it, and a StateFlow does not
            // emit a value equal to the current one.
            flow.value = value
        }
    }
}
