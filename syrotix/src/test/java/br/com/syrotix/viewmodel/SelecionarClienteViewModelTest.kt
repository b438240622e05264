/*
 * Runs the client selection view model the way its screen would, against real rows inserted into
 * the BaseDados database. Observers collect close and error events, the read-only flag, the shown
 * document and the register request. Then setup, aplicar, openCadastroCliente and close run in
 * order, with the order's client fields checked after each step.
 */
package br.com.syrotix.viewmodel

import android.content.ContentValues
import br.com.syrotix.architecture.Event
import br.com.syrotix.genericmodel.R
import br.com.syrotix.interactor.SelecionarClienteInteractor
import futura.android.basedados.br.BaseDados
import futura.android.util.br.FuncoesUteis
import melbeTec.model.pedido.Pedido
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelecionarClienteViewModelTest {

    /**
     * Inserts a cadastro row and returns its row id as an Int, which is later compared with the
     * order's client id.
     */
    private fun cliente(cnpjCpf: String, status: Int = 0, chkCliente: String = "S") =
        BaseDados.getInstance().writableDatabase.insertOrThrow("cadastro", null, ContentValues().apply {
            put("cnpj_cpf", cnpjCpf); put("status", status); put("chk_cliente", chkCliente)
        }).toInt()

    /**
     * Consumes an event's content once; an already handled event adds nothing.
     */
    private fun <T> Event<T>.take(into: MutableList<T>) = getContentIfNotHandled()?.let { into.add(it) }

    @Test
    fun drivenAsTheScreenDrivesIt() {
        val ativo = cliente("111.222.333-44")
        // Status 1 row: looking it up later ends in cliente_nao_encontrado, so only the status 0
        // row is selectable.
        cliente("555.666.777-88", status = 1)
        val pedido = Pedido().apply { setCliente(7, "999.888.777-66") }
        val interactor = SelecionarClienteInteractor()
        val vm = SelecionarClienteViewModel(interactor)
        val closes = mutableListOf<Unit>()
        val errors = mutableListOf<Throwable>()
        var readOnly: Boolean? = null
        var shown: String? = null
        var asked: String? = null
        vm.closeEvent.observeForever { it.take(closes) }
        vm.errorEvent.observeForever { it.take(errors) }
        vm.isReadOnly.observeForever { readOnly = it }
        vm.cnpjCpf.observeForever { shown = it }
        vm.openCustomerRegisterEvent.observeForever { e ->
            asked = e.getContentIfNotHandled()
            // Answers the request synchronously with a new document, which must then reach both
            // the interactor and the shown field.
            e.callback("222.333.444-55")
        }

        vm.setup(pedido)
        assertEquals("999.888.777-66", shown)
        assertEquals(false, readOnly)

        // Unmasked digits; the same form finds the status 0 row below, so only the status differs.
        // The failure leaves the client at 7 and sends no close.
        vm.cnpjCpf.value = "55566677788"
        vm.aplicar()
        assertEquals(FuncoesUteis.getString(R.string.cliente_nao_encontrado), errors.single().message)
        assertEquals(7, pedido.clienteInteger)
        assertEquals(0, closes.size)

        vm.openCadastroCliente()
        assertEquals("55566677788", asked)
        assertEquals("222.333.444-55", interactor.cnpjCpf.value)
        assertEquals("222.333.444-55", shown)

        vm.cnpjCpf.value = "11122233344"
        vm.aplicar()
        assertEquals(ativo, pedido.clienteInteger)
        assertEquals("111.222.333-44", pedido.clienteCnpjCpf)
        assertEquals(1, closes.size)

        vm.close()
        assertEquals(2, closes.size)
        // A finalized order switches the screen to read-only.
        vm.setup(Pedido().apply { status = Pedido.PedidoStatus.FINALIZADO })
        assertEquals(true, readOnly)
    }
}
