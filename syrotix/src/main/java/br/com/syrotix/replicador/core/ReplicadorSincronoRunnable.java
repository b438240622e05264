/*
 * Serves here only as the owner of the ReplicacaoFinalizada callback interface.
 */
package br.com.syrotix.replicador.core;

public class ReplicadorSincronoRunnable {

    /**
     * How a replication ends, called on the main thread.
     */
    public interface ReplicacaoFinalizada {
        void OnSucesso();

        void OnErro(String pErro);
    }
}
