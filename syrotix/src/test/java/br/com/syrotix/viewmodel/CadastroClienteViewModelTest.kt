/*
 * Checks that the view model's ten base event properties are ten separate objects and that every
 * read returns the same instances.
 */
package br.com.syrotix.viewmodel

import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(RobolectricTestRunner::class)
class CadastroClienteViewModelTest {

    @Test
    fun exposesTenDistinctStableBaseEvents() {
        val vm = CadastroClienteViewModel()
        val read = {
            listOf<Any?>(vm.progressEvent, vm.closeEvent, vm.confirmationEvent, vm.awaitableInfoEvent,
                vm.awaitableErrorEvent, vm.optionSelectionEvent, vm.inputQueryEvent, vm.infoEvent,
                vm.errorEvent, vm.fatalErrorEvent)
        }
        val first = read()
        // filterNotNull drops any null, so a set size of ten also requires every event to be
        // non-null and none to be shared.
        assertEquals(10, first.filterNotNull().map { System.identityHashCode(it) }.toSet().size)
        first.zip(read()).forEach { (a, b) -> assertSame(a, b) }
    }
}
