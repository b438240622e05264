/*
 * Turns one query over produto and produto_preco into ProdutoGradeItem entries, appended to the
 * given grid through the shared BaseDados connection.
 */
package br.com.syrotix.produtograde;

import android.database.Cursor;

import futura.android.basedados.br.BaseDados;

import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoLoockup;

/**
 * Lazily created shared instance. Loads a grid from the local database.
 */
public class ProdutoGradeDB {

    protected static ProdutoGradeDB instance;

    protected ProdutoGradeDB() {
    }

    public static ProdutoGradeDB getInstance() {
        if (instance == null)
            instance = new ProdutoGradeDB();

        return instance;
    }

    /**
     * Adds to the grid the active products of the reference, in _id order, each priced from the
     * table (the product's own price when the table has none for it). False when there is none.
     */
    public Boolean LoadProdutoReferencia(String pReferencia, ProdutoGrade pProdutoGrade, Integer pTabelaPreco) {
        // At most one table price is taken. coalesce falls back to p.valor_venda, so a product
        // with no price in the table still appears. For example, a product priced 5 in another
        // table and 19 in this one gets 19.
        Cursor lCursor = BaseDados.getInstance().select(
                "select p._id, coalesce((select pp.valor_venda from produto_preco pp"
                        + " where pp.fk_produto = p._id and pp.fk_tabela_preco = ? limit 1), p.valor_venda)"
                        + " from produto p where p.referencia = ? and p.status = ? order by p._id",
                new String[] { String.valueOf(pTabelaPreco), pReferencia,
                        String.valueOf(ProdutoLoockup.ProdutoStatus.ATIVO.ordinal()) });
        try {
            while (lCursor.moveToNext()) {
                Produto lProduto = new Produto();
                // Reloads the product by id, then overrides its sale price with the price from the
                // query.
                lProduto.LoadDB(lCursor.getInt(0));
                lProduto.setValorVenda(lCursor.getFloat(1));
                pProdutoGrade.addProdutoGradeItem(new ProdutoGradeItem(lProduto));
            }
            // Items are appended to whatever the grid already holds; the result reflects only this
            // query's rows.
            return lCursor.getCount() > 0;
        } finally {
            lCursor.close();
        }
    }
}
