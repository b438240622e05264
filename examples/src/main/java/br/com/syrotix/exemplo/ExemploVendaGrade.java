/*
 * Drives VendaGradeActivity end to end under Robolectric. It seeds the database with a company, a
 * price table and four products that share one reference, sets the stock rule and opens the grid
 * dialog. It then waits for the stock query, steps and types quantities, and finishes. The items
 * that addVenda collected are printed. The test idles the main looper after each step whose effect
 * it reads next, such as the quantity dialog appearing.
 */
package br.com.syrotix.exemplo;

import static melbeTec.model.geral.ParametrosTipos.CalculoEstoqueVendaTipo.SOMENTE_CALCULA;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.syrotix.R;
import br.com.syrotix.produtograde.ProdutoGradeItemParcelable;
import futura.android.basedados.br.BaseDados;

/**
 * Runs VendaGradeActivity under Robolectric as the person would use it: + twice on size P, 3 typed on size GG,
 * Finalizar; prints the items handed back. Stock comes from the stand-in server (README: "Example").
 */
@RunWith(RobolectricTestRunner.class)
public class ExemploVendaGrade {

    @Test
    public void vende() throws Exception {
        VendaGradeActivity lTela = Robolectric.buildActivity(VendaGradeActivity.class).setup().get();

        // The rows the app's replication would bring: company 1 and products 1-4 as in stubs/estoque/estoque.csv.
        SQLiteDatabase lBanco = BaseDados.getInstance().getWritableDatabase();
        // insere takes alternating column and value arguments. chk_empresa S is the text
        // CadastroLoockup reads as a company.
        long lEmpresa = insere(lBanco, "cadastro", "nome", "Loja", "chk_empresa", "S");
        long lTabela  = insere(lBanco, "tabela_preco", "descricao", "Varejo");
        String[] lTamanhos = { "P", "M", "G", "GG" };
        for (int i = 0; i < lTamanhos.length; i++) {
            // Each size is its own product row with the same referencia CAM, so the reference
            // search finds all four. For i = 0..3 the barcodes end in 0..3 and the prices below
            // are 30, 35, 40 and 45.
            long lProduto = insere(lBanco, "produto", "descricao", "Camiseta " + lTamanhos[i], "referencia", "CAM",
                    "codigo_barra", "789100000000" + i);
            insere(lBanco, "produto_preco", "fk_produto", lProduto, "fk_tabela_preco", lTabela, "valor_venda", 30 + 5 * i);
        }
        // The rule is stored as its ordinal. An update changes nothing if parametros has no row,
        // so the rule only applies when a row is there.
        lBanco.execSQL("update parametros set calculo_estoque_venda = ?, fk_empresa = ?",
                new Object[] { SOMENTE_CALCULA.ordinal(), lEmpresa });  // any rule but NAO_VALIDA asks the server

        lTela.vendeReferencia("CAM", (int) lTabela);
        // Captured right after show and before any idling, so lGrade stays the grid dialog even if
        // a message dialog opens later.
        Dialog lGrade = ShadowDialog.getLatestDialog();
        // Polls at most 500 times with 10 ms sleeps between idles, so the background query has
        // time to finish. i == 0 forces at least one pass even if the progress dialog is not
        // showing yet.
        for (int i = 0; i < 500 && (i == 0 || lTela.getProgressDialog().isShowing()); i++) {  // the stock query
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Dialog lUltimo = ShadowDialog.getLatestDialog();
        // A dialog newer than the grid that is still showing holds a message. The run goes on to
        // the clicks either way.
        if (lUltimo != lGrade && lUltimo.isShowing())  // e.g. the stock server could not be reached
            System.out.println("Message: " + ((TextView) lUltimo.findViewById(android.R.id.message)).getText());

        RecyclerView lLista = lGrade.findViewById(R.id.list);
        // Two clicks on + at position 0, size P in the class comment, give that size quantity 2.
        lLista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMais).performClick();
        lLista.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMais).performClick();
        // Position 3 is GG. btnDigitar opens a dialog for typing the quantity instead of stepping
        // it.
        lLista.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.btnDigitar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the latest dialog is the quantity dialog. Its android.R.id.edit field
        // takes the 3 and the positive button confirms it.
        AlertDialog lQuantidade = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) lQuantidade.findViewById(android.R.id.edit)).setText("3");
        lQuantidade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finalizar hands the chosen items to addVenda, which fills the list that getItens returns
        // below.
        lGrade.findViewById(R.id.btnFinalizar).performClick();

        for (ProdutoGradeItemParcelable lItem : lTela.getItens())
            System.out.println("id " + lItem.getId() + "  quantity " + lItem.getQuantidade() + "  price " + lItem.getPrecoVenda()
                    + "  barcode " + lItem.getCodigoBarras() + "  stock " + lItem.getEstoque());
    }

    /**
     * pCampos must have even length, with a String column name at each even index. Each value is
     * stored through String.valueOf, so 30 becomes "30". insertOrThrow returns the new row id,
     * used above as a foreign key, and throws on a failed insert instead of returning -1.
     */
    private static long insere(SQLiteDatabase pBanco, String pTabela, Object... pCampos) {
        ContentValues lValores = new ContentValues();
        for (int i = 0; i < pCampos.length; i += 2)
            lValores.put((String) pCampos[i], String.valueOf(pCampos[i + 1]));
        return pBanco.insertOrThrow(pTabela, null, lValores);
    }
}
