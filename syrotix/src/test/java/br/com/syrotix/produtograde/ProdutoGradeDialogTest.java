/*
 * Drives ProdutoGradeDialog under Robolectric, against the local database and a ServidorEstoque
 * that answers stock from a temporary file. Each test seeds ten active CAM products plus two that
 * must stay out of the grid, and sets the stock rule. It then opens the grid, taps rows, types
 * quantities, and checks the texts and the list handed back.
 */
package br.com.syrotix.produtograde;

import static br.com.syrotix.produtograde.ProdutoGradeDialog.ProdutoGradePesquisaTipo.APENAS_UM_PRODUTO;
import static br.com.syrotix.produtograde.ProdutoGradeDialog.ProdutoGradePesquisaTipo.DIGITACAO_ITENS;
import static futura.android.basedados.br.Linhas.insere;
import static melbeTec.model.geral.ParametrosTipos.CalculoEstoqueVendaTipo.AVISA;
import static melbeTec.model.geral.ParametrosTipos.CalculoEstoqueVendaTipo.BLOQUEIA;
import static melbeTec.model.geral.ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA;
import static melbeTec.model.geral.ParametrosTipos.CalculoEstoqueVendaTipo.SOMENTE_CALCULA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import br.com.syrotix.R;
import br.com.syrotix.replicador.servidor.ServidorEstoque;
import futura.android.basedados.br.BaseDados;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.view.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class ProdutoGradeDialogTest {

    private static ServidorEstoque sServidor;
    private static File            sEstoque;

    private BaseActivity  mActivity;
    private Dialog        mGrade;
    private int           mTabela;
    private int           mEmpresa;
    private List<Integer> mIds = new ArrayList<>();
    private List<ProdutoGradeItemParcelable> mVenda;
    private boolean       mCancelou;

    @BeforeClass
    public static void servidor() throws Exception {
        // The server answers from this file, which estoque rewrites; each line is
        // company;product;stock.
        sEstoque  = File.createTempFile("estoque", ".csv");
        // Port 0 lets the system choose a free port, which is read back through getPorta.
        sServidor = new ServidorEstoque(0, sEstoque.toPath());
        sServidor.start();
    }

    @AfterClass
    public static void paraServidor() {
        sServidor.stop();
        // Cleared so that later test classes fall back to the string resource.
        System.clearProperty("replicador.servidor");
    }

    @Before
    public void dados() throws Exception {
        // Set before each test because consultaEstoque points it at a closed port.
        System.setProperty("replicador.servidor", "http://127.0.0.1:" + sServidor.getPorta());
        mActivity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        mEmpresa  = insere("cadastro", "nome", "Loja", "chk_empresa", "S");
        mTabela   = insere("tabela_preco", "descricao", "Varejo");
        int lAtacado = insere("tabela_preco", "descricao", "Atacado");
        for (int i = 0; i < 10; i++) {
            // Products get barcodes 7890 to 7899 and, in mTabela, prices 10 to 19; the other
            // table's price of 5 must never show.
            mIds.add(insere("produto", "descricao", "Camisa " + i, "referencia", "CAM", "codigo_barra", "789" + i));
            insere("produto_preco", "fk_produto", mIds.get(i), "fk_tabela_preco", lAtacado, "valor_venda", 5);
            insere("produto_preco", "fk_produto", mIds.get(i), "fk_tabela_preco", mTabela, "valor_venda", 10 + i);
        }
        // An inactive CAM product and a product of another reference: neither may appear, which
        // keeps the grid at ten rows.
        insere("produto", "descricao", "Camisa inativa", "referencia", "CAM", "status", 1);
        insere("produto", "descricao", "Calca", "referencia", "CAL");
        estoque(1);
    }

    /** Product i has stock i + 1 at the stand-in server, but the first has pPrimeiro. */
    private void estoque(int pPrimeiro) throws Exception {
        StringBuilder lLinhas = new StringBuilder();
        for (int i = 0; i < mIds.size(); i++)
            lLinhas.append(mEmpresa).append(';').append(mIds.get(i)).append(';').append(i == 0 ? pPrimeiro : i + 1).append('\n');
        Files.write(sEstoque.toPath(), lLinhas.toString().getBytes());
    }

    private void regra(ParametrosTipos.CalculoEstoqueVendaTipo pRegra, Integer pEmpresa) {
        // Updates every parametros row; with a null company the grid reports that no company is
        // set (see consultaEstoque).
        BaseDados.getInstance().getWritableDatabase().execSQL("update parametros set calculo_estoque_venda = ?, fk_empresa = ?",
                new Object[] { pRegra.ordinal(), pEmpresa });
    }

    private boolean abre(ProdutoGradeDialog.ProdutoGradePesquisaTipo pTipo, String pReferencia) throws Exception {
        mVenda = null;
        boolean lAbriu = ProdutoGradeDialog.show(mActivity, pTipo, pReferencia, mTabela, new IProdutoGradeResult() {
            public void addVenda(ArrayList<ProdutoGradeItemParcelable> pLista) { mVenda = pLista; }
            public void onCancel() { mCancelou = true; }
        });
        // Null when show opened nothing, as for an unknown reference.
        mGrade = ShadowDialog.getLatestDialog();
        espera();
        return lAbriu;
    }

    /** Runs the main thread until the stock query (if any) has ended. */
    private void espera() throws Exception {
        // Up to 500 rounds of 10 ms, about 5 s, because the stock query runs on its own thread and
        // idling runs its posted result. On timeout it returns silently and leaves the assertions
        // to fail.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!mActivity.getProgressDialog().isShowing()) return;
            Thread.sleep(10);
        }
    }

    private View linha(int pPosicao) {
        RecyclerView lLista = mGrade.findViewById(R.id.list);
        // The RecyclerView only lays out visible rows; scrolling and idling make the row exist, so
        // findViewHolderForAdapterPosition does not return null.
        lLista.scrollToPosition(pPosicao);
        shadowOf(Looper.getMainLooper()).idle();
        return lLista.findViewHolderForAdapterPosition(pPosicao).itemView;
    }

    private String texto(int pPosicao, int pId) {
        return ((TextView) linha(pPosicao).findViewById(pId)).getText().toString();
    }

    private void clica(int pPosicao, int pId) {
        linha(pPosicao).findViewById(pId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void digita(int pPosicao, String pQuantidade) {
        clica(pPosicao, R.id.btnDigitar);
        // The quantity dialog just opened is the latest one; its field has android.R.id.edit.
        AlertDialog lDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) lDialog.findViewById(android.R.id.edit)).setText(pQuantidade);
        confirma(lDialog);
    }

    private void confirma(Dialog pDialog) {
        ((AlertDialog) pDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String mensagem(int pId) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(pId)).getText().toString();
    }

    @Test
    public void digitacaoItens() throws Exception {
        // Under NAO_VALIDA, row 0 reaches 2 despite its stock of 1, with no confirmation asked.
        regra(NAO_VALIDA, null);
        assertTrue(abre(DIGITACAO_ITENS, "CAM"));
        assertEquals(10, ((RecyclerView) mGrade.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("Camisa 0", texto(0, R.id.txtDescricao));
        clica(0, R.id.btnMais);
        clica(0, R.id.btnMais);
        clica(0, R.id.btnMenos);
        digita(9, "3");
        // The comma is read as a decimal point: row 5 gets 0.5, and one minus then shows 0.
        digita(5, "0,5");
        clica(5, R.id.btnMenos);
        assertEquals("0", texto(5, R.id.txtQuantidade));
        assertEquals("1", texto(0, R.id.txtQuantidade));
        assertEquals("0", texto(1, R.id.txtQuantidade));

        // Only rows above zero come back, in row order: row 0 with 1 at 10 and barcode 7890, and
        // row 9 with 3 at 19, which is 10 + 9 from mTabela and not the other table's 5. Row 5, at
        // 0, is left out.
        mGrade.findViewById(R.id.btnFinalizar).performClick();
        assertFalse(mGrade.isShowing());
        assertEquals(2, mVenda.size());
        assertEquals(mIds.get(0), mVenda.get(0).getId());
        assertEquals(1f, mVenda.get(0).getQuantidade(), 0f);
        assertEquals(10f, mVenda.get(0).getPrecoVenda(), 0f);
        assertEquals("7890", mVenda.get(0).getCodigoBarras());
        assertEquals(mIds.get(9), mVenda.get(1).getId());
        assertEquals(3f, mVenda.get(1).getQuantidade(), 0f);
        assertEquals(19f, mVenda.get(1).getPrecoVenda(), 0f);

        abre(DIGITACAO_ITENS, "CAM");
        // Sair calls onCancel and hands back no list.
        mGrade.findViewById(R.id.btnSair).performClick();
        assertTrue(mCancelou);
        assertNull(mVenda);
    }

    @Test
    public void regraDeEstoque() throws Exception {
        // With AVISA and a company, row 0 has stock 1. The second + therefore asks for
        // confirmation, titled quantidade_maior_estoque, and the quantity waits at 1 until OK.
        regra(AVISA, mEmpresa);
        abre(DIGITACAO_ITENS, "CAM");
        clica(0, R.id.btnMais);
        clica(0, R.id.btnMais);
        assertEquals(mActivity.getString(R.string.quantidade_maior_estoque), mensagem(androidx.appcompat.R.id.alertTitle));
        assertEquals("1", texto(0, R.id.txtQuantidade));
        confirma(ShadowDialog.getLatestDialog());
        assertEquals("2", texto(0, R.id.txtQuantidade));
        Dialog lConfirmacao = ShadowDialog.getLatestDialog();
        // Scrolling away and back rebinds row 0; it keeps 2 and no new warning opens, as the
        // latest dialog is still the confirmed one.
        linha(9);
        assertEquals("2", texto(0, R.id.txtQuantidade));
        assertEquals(lConfirmacao, ShadowDialog.getLatestDialog());

        // Under BLOQUEIA, + on row 0 (3 against stock 1) and 3 typed in row 1 (stock 2) are both
        // refused with a message, leaving 2 and 0.
        regra(BLOQUEIA, mEmpresa);
        clica(0, R.id.btnMais);
        assertEquals(mActivity.getString(R.string.quantidade_maior_estoque), mensagem(android.R.id.message));
        digita(1, "3");
        assertEquals(mActivity.getString(R.string.quantidade_maior_estoque), mensagem(android.R.id.message));
        assertEquals("0", texto(1, R.id.txtQuantidade));
        // -1 passes the quantity dialog, which takes signed input, and is then refused by the
        // grid.
        digita(0, "-1");
        assertEquals(mActivity.getString(R.string.quantidade_menor_zero), mensagem(android.R.id.message));
        assertEquals("2", texto(0, R.id.txtQuantidade));
    }

    @Test
    public void consultaEstoque() throws Exception {
        // With SOMENTE_CALCULA and a company, the grid shows each row's stock from the server as
        // it opens.
        regra(SOMENTE_CALCULA, mEmpresa);
        abre(DIGITACAO_ITENS, "CAM");
        assertEquals("Estoque: 1", texto(0, R.id.txtEstoque));
        assertEquals("Estoque: 10", texto(9, R.id.txtEstoque));
        // Row 0's stock becomes 7 on the server; btnReplicar queries again and the row shows the
        // new value.
        estoque(7);
        mGrade.findViewById(R.id.btnReplicar).performClick();
        espera();
        assertEquals("Estoque: 7", texto(0, R.id.txtEstoque));

        // Opening and closing a socket yields a port nobody listens on, so the next query fails to
        // connect.
        ServerSocket lPorta = new ServerSocket(0);
        lPorta.close();
        System.setProperty("replicador.servidor", "http://127.0.0.1:" + lPorta.getLocalPort());
        mGrade.findViewById(R.id.btnReplicar).performClick();
        espera();
        // The message starts with the server address and ": ", as
        // ControleReplicacaoConsultaEstoque builds it.
        assertTrue(mensagem(android.R.id.message).startsWith("http://127.0.0.1:" + lPorta.getLocalPort() + ": "));

        mGrade.findViewById(R.id.btnSair).performClick();
        regra(SOMENTE_CALCULA, null);
        abre(DIGITACAO_ITENS, "CAM");
        assertEquals(mActivity.getString(R.string.Empresa_nao_definida), mensagem(android.R.id.message));
    }

    @Test
    public void apenasUmProduto() throws Exception {
        // In APENAS_UM_PRODUTO, a tap on a row picks that row alone and closes the grid.
        abre(APENAS_UM_PRODUTO, "CAM");
        linha(7).findViewById(R.id.LinearLayoutGrade).performClick();
        assertEquals(1, mVenda.size());
        assertEquals(mIds.get(7), mVenda.get(0).getId());
        assertFalse(mGrade.isShowing());

        // More sizes than the rows that fit on screen: the last one is still picked.
        for (int i = 10; i < 40; i++)
            mIds.add(insere("produto", "descricao", "Camisa " + i, "referencia", "CAM"));
        // Reopening reloads all 40 CAM products; the 30 added ones have no price in mTabela and
        // fall back to the product's own price.
        abre(APENAS_UM_PRODUTO, "CAM");
        linha(39).findViewById(R.id.LinearLayoutGrade).performClick();
        assertEquals(mIds.get(39), mVenda.get(0).getId());
    }

    @Test
    public void referenciaDesconhecida() throws Exception {
        assertFalse(abre(DIGITACAO_ITENS, "XYZ"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
