// Stand-in for the company's server, which these machines lack: it answers one product's stock for
// a company from its own data file (lines "empresa;produto;estoque", read at every request).
//   GET /estoque?empresa=1&produto=2  ->  200 "5"  (404 when the file has no such line)
// Start: java stubs/src/main/java/br/com/syrotix/replicador/servidor/ServidorEstoque.java [porta [arquivo]]
// (defaults 8085 and stubs/estoque/estoque.csv); it listens on 127.0.0.1 only.
package br.com.syrotix.replicador.servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ServidorEstoque {

    private final HttpServer mServidor;
    private final Path       mArquivo;

    public ServidorEstoque(int pPorta, Path pArquivo) throws IOException {
        mArquivo  = pArquivo;
        mServidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPorta), 0);
        mServidor.createContext("/estoque", this::responder);
    }

    public int getPorta() {
        return mServidor.getAddress().getPort();
    }

    public void start() {
        mServidor.start();
    }

    public void stop() {
        mServidor.stop(0);
    }

    private void responder(HttpExchange pTroca) throws IOException {
        Map<String, String> lParametros = new HashMap<>();
        String lQuery = pTroca.getRequestURI().getQuery();
        for (String lPar : (lQuery == null ? "" : lQuery).split("&")) {
            String[] lChaveValor = lPar.split("=", 2);
            lParametros.put(lChaveValor[0], lChaveValor.length > 1 ? lChaveValor[1] : "");
        }
        String lEmpresa = lParametros.get("empresa");
        String lProduto = lParametros.get("produto");

        int    lStatus = 404;
        String lCorpo  = "Produto " + lProduto + " sem estoque na empresa " + lEmpresa;
        for (String lLinha : Files.readAllLines(mArquivo, StandardCharsets.UTF_8)) {
            String[] lCampos = lLinha.split(";");
            if (lCampos.length >= 3 && lCampos[0].trim().equals(lEmpresa) && lCampos[1].trim().equals(lProduto)) {
                lStatus = 200;
                lCorpo  = lCampos[2].trim();
            }
        }

        byte[] lBytes = lCorpo.getBytes(StandardCharsets.UTF_8);
        pTroca.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        pTroca.sendResponseHeaders(lStatus, lBytes.length);
        try (OutputStream lSaida = pTroca.getResponseBody()) {
            lSaida.write(lBytes);
        }
    }

    public static void main(String[] pArgs) throws IOException {
        int  lPorta   = pArgs.length > 0 ? Integer.parseInt(pArgs[0]) : 8085;
        Path lArquivo = Paths.get(pArgs.length > 1 ? pArgs[1] : "stubs/estoque/estoque.csv");
        ServidorEstoque lServidor = new ServidorEstoque(lPorta, lArquivo);
        lServidor.start();
        System.out.println("ServidorEstoque em http://127.0.0.1:" + lServidor.getPorta() + "/estoque (" + lArquivo + ")");
    }
}
