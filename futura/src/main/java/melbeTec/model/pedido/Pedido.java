/*
 * Keeps an order's status and its customer; setCliente stores the id and the CPF/CNPJ in one call,
 * the only way either is set.
 */
package melbeTec.model.pedido;

/**
 * The order, as far as choosing its customer goes: its status and its customer.
 */
public class Pedido {

    /**
     * Only an ABERTO order may still change.
     */
    public enum PedidoStatus {ABERTO, FINALIZADO}

    /**
     * A new order starts ABERTO before any status is set.
     */
    private PedidoStatus mStatus = PedidoStatus.ABERTO;
    private Integer mClienteID;
    private String mClienteCnpjCpf;

    public PedidoStatus getStatus() {
        return mStatus;
    }

    public void setStatus(PedidoStatus status) {
        this.mStatus = status;
    }

    /**
     * null while the order has no customer.
     */
    public Integer getClienteInteger() {
        return mClienteID;
    }

    public String getClienteCnpjCpf() {
        return mClienteCnpjCpf;
    }

    /**
     * A null id takes the customer off the order, since getClienteInteger then returns null.
     */
    public void setCliente(Integer clienteID, String cnpjCpf) {
        this.mClienteID = clienteID;
        this.mClienteCnpjCpf = cnpjCpf;
    }
}
