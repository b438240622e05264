/*
 * Ordered list of grid items that ProdutoGradeDB fills and that the grid reads back by index.
 */
package br.com.syrotix.produtograde;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of one reference (the sizes/colours of a grid), in the order ProdutoGradeDB loads them.
 */
public class ProdutoGrade {

    private final List<ProdutoGradeItem> mGradeItens = new ArrayList<>();

    /**
     * Package-private, so only classes of this package add items; each new item is appended after
     * the last.
     */
    void addProdutoGradeItem(ProdutoGradeItem pProdutoGradeItem) {
        mGradeItens.add(pProdutoGradeItem);
    }

    public Integer getGradeItensCount() {
        return mGradeItens.size();
    }

    public ProdutoGradeItem getProdutoGradeItemByIndex(int pIndex) {
        return mGradeItens.get(pIndex);
    }
}
