/*
 * Holds CadastroStatus, which CadastroLoockup reads through values()[status].
 */
package br.com.syrotix.lib.tipo;

/**
 * Kinds that records store as ordinals.
 */
public class TiposCadastro {

    /**
     * The ordinal is what cadastro.status stores.
     */
    public enum CadastroStatus {
        ATIVO,
        INATIVO
    }
}
