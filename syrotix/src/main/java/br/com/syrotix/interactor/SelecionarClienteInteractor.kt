/*
 * Holds an order and the CPF/CNPJ typed for it. aplicar finds the matching customer in the local
 * database and sets that customer on the order. setup must run first; otherwise aplicar throws.
 */
package br.com.syrotix.interactor

import br.com.syrotix.genericmodel.R
import br.com.syrotix.lib.tipo.TiposCadastro
import futura.android.application.br.ExceptionRes
import futura.android.basedados.br.BaseDados
import futura.android.util.br.Formatadores
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import melbeTec.model.pedido.Pedido

/**
 * Chooses an order's customer by CPF/CNPJ.
 */
class SelecionarClienteInteractor {

    /**
     * The CPF/CNPJ typed, masked or not.
     */
    val cnpjCpf = MutableStateFlow("")

    private val readOnly = MutableStateFlow(false)

    /**
     * True when the order set up may no longer change.
     */
    val isReadOnly: StateFlow<Boolean> = readOnly

    private var pedido: Pedido? = null

    fun setup(pedido: Pedido) {
        this.pedido = pedido
        cnpjCpf.value = pedido.clienteCnpjCpf ?: ""
        // Every status other than ABERTO makes the order read-only.
        readOnly.value = pedido.status != Pedido.PedidoStatus.ABERTO
    }

    /**
     * Sets the order's customer to the active customer whose CPF/CNPJ is cnpjCpf, stored masked or
     * not. Throws when cnpjCpf is no CPF/CNPJ or no such customer exists; a read-only order is left
     * as it is.
     */
    fun aplicar() {
        val pedido = pedido ?: throw IllegalStateException("setup(pedido) não foi chamado.")
        if (readOnly.value) return
        val formatadores = Formatadores.getInstance()
        val semMascara = formatadores.removeMascara(cnpjCpf.value.trim())
        if (semMascara.isEmpty()) throw ExceptionRes(R.string.cnpj_cpf_invalido)
        // Both the masked and the unmasked forms are bound to the IN list, so a customer matches
        // however its cnpj_cpf was stored.
        val comMascara = formatadores.CNPJ_CPFSetMask(semMascara)
        val sql = "select c._ID, c.cnpj_cpf from cadastro c " +
                "where c.chk_cliente = ? and c.status = ? and c.cnpj_cpf in (?, ?)"
        // The status is compared with the enum's ordinal as text, so the value depends on the
        // declaration order of CadastroStatus.
        val args = arrayOf("S", TiposCadastro.CadastroStatus.ATIVO.ordinal.toString(), comMascara, semMascara)
        // use closes the cursor even when the not-found exception is thrown; when several
        // customers match, the first row is used.
        BaseDados.getInstance().select(sql, args).use { cursor ->
            if (!cursor.moveToFirst()) throw ExceptionRes(R.string.cliente_nao_encontrado)
            pedido.setCliente(cursor.getInt(0), cursor.getString(1))
        }
    }
}
