/*
 * Connects a screen to SelecionarClienteInteractor by exposing the interactor's cnpjCpf and
 * read-only state as LiveData and turning user actions into interactor calls and events. setup
 * passes the order to the interactor. aplicar runs the interactor's apply step inside
 * launchWithErrorObservable and then closes. openCadastroCliente sends the current cnpjCpf out
 * through openCustomerRegisterEvent and stores whatever String comes back. Common prompts and
 * messages delegate to one BaseUserObservableEventsImpl.
 */
package br.com.syrotix.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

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
import br.com.syrotix.architecture.asMutableLiveData
import br.com.syrotix.architecture.callSuspendableEvent
import br.com.syrotix.extensions.launchWithErrorObservable
import br.com.syrotix.interactor.SelecionarClienteInteractor

import melbeTec.model.pedido.Pedido

class SelecionarClienteViewModel(
    val selecionarClienteInteractor: SelecionarClienteInteractor
) : ViewModel(), BaseUserObservableEvents {
    val cnpjCpf: MutableLiveData<String> = selecionarClienteInteractor.cnpjCpf.asMutableLiveData()
    /**
     * asLiveData collects the interactor's flow only while this LiveData has an active observer.
     */
    val isReadOnly: LiveData<Boolean> = selecionarClienteInteractor.isReadOnly.asLiveData()

    /**
     * The view observes this event. Its input is the current cnpjCpf text, and the String it
     * resolves with becomes the new cnpjCpf value.
     */
    val openCustomerRegisterEvent = MutableLiveData<SuspendableEvent<String, String>>()

    /**
     * These are getters because baseEvents is declared below, and an initializer would read it
     * before assignment.
     */
    override val progressEvent: MutableLiveData<Event<ProgressEvent>> get() = baseEvents.progressEvent
    override val closeEvent: MutableLiveData<Event<Unit>> get() = baseEvents.closeEvent
    private val baseEvents = BaseUserObservableEventsImpl()

    override val confirmationEvent: MutableLiveData<SuspendableEvent<String, UserConfirmation>> = baseEvents.confirmationEvent

    override val awaitableInfoEvent: MutableLiveData<SuspendableEvent<String, Unit>> = baseEvents.awaitableInfoEvent

    override val awaitableErrorEvent: MutableLiveData<SuspendableEvent<Throwable, Unit>> = baseEvents.awaitableErrorEvent

    override val optionSelectionEvent: MutableLiveData<SuspendableEvent<OptionSelectionConfig, OptionSelectionResult>> = baseEvents.optionSelectionEvent

    override val inputQueryEvent: MutableLiveData<SuspendableEvent<UserInputQueryConfig, UserInputQueryResult>> = baseEvents.inputQueryEvent

    override val infoEvent: MutableLiveData<Event<String>> = baseEvents.infoEvent

    override val errorEvent: MutableLiveData<Event<Throwable>> = baseEvents.errorEvent

    override val fatalErrorEvent: MutableLiveData<SuspendableEvent<Throwable, Unit>> = baseEvents.fatalErrorEvent

    fun setup(pedido: Pedido) {
        selecionarClienteInteractor.setup(pedido)
    }

    fun aplicar() {
        // closeEvent is posted only after aplicar returns normally. If aplicar throws, execution
        // stops before that line and no close event is sent.
        launchWithErrorObservable(this) {
            selecionarClienteInteractor.aplicar()
            closeEvent.value = Event(Unit)
        }
    }

    fun openCadastroCliente() {
        launchWithErrorObservable(this) {
            // The String returned by callSuspendableEvent for this event replaces the current
            // cnpjCpf value.
            cnpjCpf.value = openCustomerRegisterEvent.callSuspendableEvent(cnpjCpf.value.toString())
        }
    }

    fun close() {
        // Closes without calling aplicar, so nothing is applied through the interactor.
        closeEvent.value = Event(Unit)
    }

}
