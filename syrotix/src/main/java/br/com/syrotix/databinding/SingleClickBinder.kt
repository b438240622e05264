/*
 * Sets a click listener that drops clicks coming less than 600 ms after the last accepted one;
 * @JvmStatic lets Java call it as a static method.
 */
package br.com.syrotix.databinding

import android.os.SystemClock
import android.view.View

/**
 * Liga um clique a uma ação ignorando os cliques repetidos em sequência: um duplo clique rápido
 * chama a ação uma única vez.
 */
object SingleClickBinder {

    /** Intervalo, em milissegundos, em que um novo clique na mesma view é ignorado. */
    private const val INTERVALO_MINIMO_CLIQUE = 600L

    @JvmStatic
    fun setOnSingleClick(view: View, action: () -> Unit) {
        // Captured per call, so each view keeps its own timer. Calling again replaces the listener
        // and restarts it.
        var ultimoClique = 0L
        view.setOnClickListener {
            val agora = SystemClock.elapsedRealtime()
            // 0 means no click yet. elapsedRealtime ignores wall-clock changes. With an accepted
            // click at 1000 ms, a click at 1400 ms is dropped and one at 1800 ms runs, because
            // dropped clicks do not move the timer.
            if (ultimoClique == 0L || agora - ultimoClique >= INTERVALO_MINIMO_CLIQUE) {
                ultimoClique = agora
                action()
            }
        }
    }
}
