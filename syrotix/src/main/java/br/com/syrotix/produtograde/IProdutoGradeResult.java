/*
 * Receives the grid's outcome: either the chosen rows through addVenda or a cancel through
 * onCancel.
 */
package br.com.syrotix.produtograde;

import java.util.ArrayList;

public interface IProdutoGradeResult {
    /**
     * The chosen entries: those with a quantity above zero, or the clicked row in APENAS_UM_PRODUTO.
     */
    void addVenda(ArrayList<ProdutoGradeItemParcelable> pProdutoGradeList);

    void onCancel();
}
