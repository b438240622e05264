/*
 * Gives a screen a shared set of LiveData events for progress, messages, prompts and closing by
 * delegating every event property to a single BaseUserObservableEventsImpl, so observers of any
 * property see that instance's streams. The class adds no behaviour of its own.
 */
package br.com.syrotix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.BaseUserObservableEventsImpl
import br.com.syrotix.architecture.Event
import br.com.syrotix.architecture.OptionSelectionConfig
import br.com.syrotix.architecture.OptionSelectionResult
import br.com.syrotix.architecture.ProgressEvent
import br.com.syrotix.architecture.SuspendableEvent
import br.com.syrotix.architecture.UserConfirmation
import br.com.syrotix.architecture.UserInputQueryConfig
import br.com.syrotix.architecture.UserInputQueryResult

class CadastroClienteViewModel : ViewModel(), BaseUserObservableEvents {

    /**
     * This is a getter rather than an initializer because baseEvents is declared below it. An
     * initializer here would read baseEvents before it is assigned and fail with a null reference
     * during construction.
     */
    override val progressEvent: MutableLiveData<Event<ProgressEvent>> get() = baseEvents.progressEvent
    override val closeEvent: MutableLiveData<Event<Unit>> get() = baseEvents.closeEvent
    private val baseEvents = BaseUserObservableEventsImpl()

    /**
     * These initializers copy references from baseEvents once, during construction, so they depend
     * on baseEvents being declared above them.
     */
    override val confirmationEvent: MutableLiveData<SuspendableEvent<String, UserConfirmation>> = baseEvents.confirmationEvent

    override val awaitableInfoEvent: MutableLiveData<SuspendableEvent<String, Unit>> = baseEvents.awaitableInfoEvent

    override val awaitableErrorEvent: MutableLiveData<SuspendableEvent<Throwable, Unit>> = baseEvents.awaitableErrorEvent

    override val optionSelectionEvent: MutableLiveData<SuspendableEvent<OptionSelectionConfig, OptionSelectionResult>> = baseEvents.optionSelectionEvent

    override val inputQueryEvent: MutableLiveData<SuspendableEvent<UserInputQueryConfig, UserInputQueryResult>> = baseEvents.inputQueryEvent

    override val infoEvent: MutableLiveData<Event<String>> = baseEvents.infoEvent

    override val errorEvent: MutableLiveData<Event<Throwable>> = baseEvents.errorEvent

    override val fatalErrorEvent: MutableLiveData<SuspendableEvent<Throwable, Unit>> = baseEvents.fatalErrorEvent

}
