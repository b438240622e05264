/*
 * Holds only the price table's status enum, stored by ordinal (0 ATIVO, 1 INATIVO).
 */
package melbeTec.model.produto;

/**
 * A price table (table tabela_preco).
 */
public class TabelaPreco {

    /**
     * The ordinal is what tabela_preco.status stores.
     */
    public enum TabelaPrecoStatus {
        ATIVO,
        INATIVO
    }
}
