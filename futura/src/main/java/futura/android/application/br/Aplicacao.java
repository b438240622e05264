/*
 * Stores the application context in a static field during onCreate, so static helpers can reach
 * it.
 */
package futura.android.application.br;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application (the manifest names it). It keeps the application context for the code
 * that reads resources without being handed a context, such as FuncoesUteis.getString.
 */
public class Aplicacao extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * Returns null until Application.onCreate has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
