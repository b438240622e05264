/*
 * Set up through the setters, then call execute. A new thread makes the HTTP call and stores the
 * parsed value. A task posted to the main looper then closes the dialog and reports through the
 * callback.
 */
package br.com.syrotix.replicador.controle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import br.com.syrotix.R;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import futura.android.util.br.FuncoesUteis;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the company's server for one product's stock: GET {server}/estoque?empresa=..&produto=..
 * answers the stock as plain text. The server is the system property replicador.servidor, or
 * else the string replicador_servidor. The request runs off the main thread; OnSucesso / OnErro
 * are called on it.
 */
public class ControleReplicacaoConsultaEstoque {

    private Integer mEmpresa;
    private Integer mProduto;
    private boolean mShowDialog = true;
    /**
     * Written only after a successful parse, so a failed query leaves the previous value, which is
     * 0 before any success.
     */
    private float   mEstoque;
    /**
     * May stay null; the end of the query is then not reported.
     */
    private ReplicadorSincronoRunnable.ReplicacaoFinalizada mOnFinalizada;

    public void setEmpresa(Integer pEmpresa) {
        mEmpresa = pEmpresa;
    }

    public void setProduto(Integer pProduto) {
        mProduto = pProduto;
    }

    public void setShowDialog(boolean pShowDialog) {
        mShowDialog = pShowDialog;
    }

    public void setOnFinalizada(ReplicadorSincronoRunnable.ReplicacaoFinalizada pOnFinalizada) {
        mOnFinalizada = pOnFinalizada;
    }

    public float getEstoque() {
        return mEstoque;
    }

    public void execute(Activity pActivity) {
        // A system property, when set, overrides the string resource; the grid test relies on
        // this.
        final String lServidor = System.getProperty("replicador.servidor", pActivity.getString(R.string.replicador_servidor));
        // Not cancelable, so it stays up until the request ends.
        final ProgressDialog lProgressDialog = mShowDialog
                ? ProgressDialog.show(pActivity, pActivity.getString(R.string.Estoque), pActivity.getString(R.string.Efetuando_consulta), true, false)
                : null;
        final Handler lHandler = new Handler(Looper.getMainLooper());

        new Thread(new Runnable() {
            @Override
            public void run() {
                String lErro = null;
                try {
                    // Network errors, a non-200 status and a body that is not a number all take
                    // the error path.
                    mEstoque = Float.parseFloat(consultar(lServidor));
                } catch (Exception pE) {
                    lErro = lServidor + ": " + FuncoesUteis.getExceptionMessage(pE);
                }
                final String lErroFinal = lErro;
                lHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (lProgressDialog != null) {
                            lProgressDialog.dismiss();
                        }
                        if (mOnFinalizada == null) {
                            return;
                        }
                        if (lErroFinal == null) {
                            mOnFinalizada.OnSucesso();
                        } else {
                            mOnFinalizada.OnErro(lErroFinal);
                        }
                    }
                });
            }
        }).start();
    }

    private String consultar(String pServidor) throws Exception {
        HttpURLConnection lConexao = (HttpURLConnection) new URL(pServidor + "/estoque?empresa=" + mEmpresa
                + "&produto=" + mProduto).openConnection();
        try {
            // Timeouts are 10 s to connect and 30 s to read; exceeding either throws and is
            // reported through OnErro.
            lConexao.setConnectTimeout(10000);
            lConexao.setReadTimeout(30000);
            int lStatus = lConexao.getResponseCode();
            // A non-200 response is read from the error stream, which can be null; the loop checks
            // for that.
            InputStream lEntrada = lStatus == HttpURLConnection.HTTP_OK ? lConexao.getInputStream() : lConexao.getErrorStream();
            ByteArrayOutputStream lSaida = new ByteArrayOutputStream();
            byte[] lBuffer = new byte[1024];
            for (int lLidos; lEntrada != null && (lLidos = lEntrada.read(lBuffer)) > 0; ) {
                lSaida.write(lBuffer, 0, lLidos);
            }
            // The body is decoded as UTF-8 and trimmed, so a trailing newline does not break the
            // float parse.
            String lResposta = new String(lSaida.toByteArray(), StandardCharsets.UTF_8).trim();
            if (lStatus != HttpURLConnection.HTTP_OK) {
                // The error carries the status and the body: a 404 with body "x" becomes "404 x".
                throw new Exception(lStatus + " " + lResposta);
            }
            return lResposta;
        } finally {
            lConexao.disconnect();
        }
    }
}
