/*
 * Thin wrapper around a Produto; the grid reads the product and its id through it.
 */
package br.com.syrotix.produtograde;

import melbeTec.model.produto.Produto;

/**
 * One product of a grid, priced from the table the grid was loaded with.
 */
public class ProdutoGradeItem {

    private final Produto mProduto;

    public ProdutoGradeItem(Produto pProduto) {
        mProduto = pProduto;
    }

    /**
     * Same value as getProduto().getId().
     */
    public Integer getProdutoInteger() {
        return mProduto.getId();
    }

    public Produto getProduto() {
        return mProduto;
    }
}
