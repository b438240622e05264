/*
 * Hosts ProdutoGradeDialog. vendeReferencia opens the dialog for a reference and price table, and
 * the result callback appends what the dialog returns to mItens, which getItens exposes. onCreate
 * opens the database, so it exists before the dialog queries it.
 */
package br.com.syrotix.exemplo;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import br.com.syrotix.produtograde.IProdutoGradeResult;
import br.com.syrotix.produtograde.ProdutoGradeDialog;
import br.com.syrotix.produtograde.ProdutoGradeItemParcelable;
import futura.android.basedados.br.BaseDados;
import melbeTec.view.BaseActivity;

/**
 * A sales screen of an app: the person picks a reference and sells its sizes with the library's grid dialog.
 */
public class VendaGradeActivity extends BaseActivity {

    /** What the grid dialog handed back. */
    private final List<ProdutoGradeItemParcelable> mItens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        BaseDados.getInstance().getWritableDatabase();  // opens the library's database (creates it on the first run)
    }

    /** Shows the sizes of the reference, priced from the table; false when the reference has no active product. */
    public boolean vendeReferencia(String pReferencia, int pTabelaPreco) {
        return ProdutoGradeDialog.show(this, ProdutoGradeDialog.ProdutoGradePesquisaTipo.DIGITACAO_ITENS, pReferencia, pTabelaPreco,
                new IProdutoGradeResult() {
                    // Appends, so items from several finished dialogs build up in one list.
                    // onCancel leaves the list unchanged.
                    public void addVenda(ArrayList<ProdutoGradeItemParcelable> pLista) { mItens.addAll(pLista); }
                    public void onCancel() { }
                });
    }

    /**
     * Returns the live list, not a copy, so a caller holding it sees later additions.
     */
    public List<ProdutoGradeItemParcelable> getItens() {
        return mItens;
    }
}
