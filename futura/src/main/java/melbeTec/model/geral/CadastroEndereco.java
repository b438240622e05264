/*
 * Holds only the enum for tipo_endereco, whose ordinals 0, 1 and 2 are PRINCIPAL, ENTREGA and
 * COBRANCA.
 */
package melbeTec.model.geral;

/**
 * An address of a record (table cadastro_endereco).
 */
public class CadastroEndereco {

    /**
     * The ordinal is what cadastro_endereco.tipo_endereco stores.
     */
    public enum CadastroEnderecoTipo {
        PRINCIPAL,
        ENTREGA,
        COBRANCA
    }
}
