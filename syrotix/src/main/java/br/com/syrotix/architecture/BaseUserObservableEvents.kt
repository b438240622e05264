/*
 * Declares the LiveData channels a view model uses to talk to its screen, plus an implementation
 * that creates each one, so a view model can implement the interface by delegation. One-way
 * channels carry Event, which the screen consumes once. The channels the view model waits on carry
 * SuspendableEvent and are driven by callSuspendableEvent, with the screen answering through the
 * callback.
 */
package br.com.syrotix.architecture

import androidx.lifecycle.MutableLiveData

/**
 * The events a view model sends to the screen that observes it.
 */
interface BaseUserObservableEvents {
    val progressEvent: MutableLiveData<Event<ProgressEvent>>
    val closeEvent: MutableLiveData<Event<Unit>>
    /**
     * Carries the question text; the screen answers CONFIRMED or CANCELED.
     */
    val confirmationEvent: MutableLiveData<SuspendableEvent<String, UserConfirmation>>
    val awaitableInfoEvent: MutableLiveData<SuspendableEvent<String, Unit>>
    val awaitableErrorEvent: MutableLiveData<SuspendableEvent<Throwable, Unit>>
    val optionSelectionEvent: MutableLiveData<SuspendableEvent<OptionSelectionConfig, OptionSelectionResult>>
    /**
     * Returns Completed with the typed text, or Canceled.
     */
    val inputQueryEvent: MutableLiveData<SuspendableEvent<UserInputQueryConfig, UserInputQueryResult>>
    val infoEvent: MutableLiveData<Event<String>>
    val errorEvent: MutableLiveData<Event<Throwable>>
    /**
     * Unlike errorEvent, this one can be awaited, so the view model can hold until the screen
     * acknowledges.
     */
    val fatalErrorEvent: MutableLiveData<SuspendableEvent<Throwable, Unit>>
}

/**
 * Holds one LiveData per event; view models delegate to an instance of it.
 */
class BaseUserObservableEventsImpl : BaseUserObservableEvents {
    /**
     * Created with no value, so an observer gets nothing until the first event is posted.
     */
    override val progressEvent = MutableLiveData<Event<ProgressEvent>>()
    override val closeEvent = MutableLiveData<Event<Unit>>()
    override val confirmationEvent = MutableLiveData<SuspendableEvent<String, UserConfirmation>>()
    override val awaitableInfoEvent = MutableLiveData<SuspendableEvent<String, Unit>>()
    override val awaitableErrorEvent = MutableLiveData<SuspendableEvent<Throwable, Unit>>()
    override val optionSelectionEvent = MutableLiveData<SuspendableEvent<OptionSelectionConfig, OptionSelectionResult>>()
    override val inputQueryEvent = MutableLiveData<SuspendableEvent<UserInputQueryConfig, UserInputQueryResult>>()
    override val infoEvent = MutableLiveData<Event<String>>()
    override val errorEvent = MutableLiveData<Event<Throwable>>()
    override val fatalErrorEvent = MutableLiveData<SuspendableEvent<Throwable, Unit>>()
}
