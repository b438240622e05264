/*
 * Starts a coroutine in the view model's scope that reports failures through errorEvent instead of
 * letting them escape.
 */
package br.com.syrotix.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.syrotix.architecture.BaseUserObservableEvents
import br.com.syrotix.architecture.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs block in the view model's scope (main thread); an exception it throws is sent to the
 * view model's errorEvent instead of crashing the app.
 */
fun <VM> launchWithErrorObservable(viewModel: VM, block: suspend CoroutineScope.() -> Unit): Job
        where VM : ViewModel, VM : BaseUserObservableEvents =
    viewModel.viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled job, for example when the scope is cleared, ends
            // normally and is not reported as an error.
            throw e
        } catch (e: Exception) {
            viewModel.errorEvent.value = Event(e)
        }
    }
