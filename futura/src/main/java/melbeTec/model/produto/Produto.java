/*
 * Adds the sale price and barcode to the description and status that ProdutoLoockup reads, all
 * from the same cursor, and holds six child lists that callers fill with the Add methods.
 * setCampos calls the parent first, then reads its own columns; with a null cursor the price
 * becomes 0 and the barcode null. The lists are final and created with the object, so they are
 * never null.
 */
package melbeTec.model.produto;

import android.database.Cursor;

import melbeTec.config.promocao.PedidoDesconto;

import java.util.ArrayList;
import java.util.List;

/**
 * A product with its price, barcode and the lists that ProdutoDB fills.
 */
public class Produto extends ProdutoLoockup {

    /**
     * The ordinal is what produto.tipo stores.
     */
    public enum ProdutoTipo {
        REVENDA,
        REVENDA_GRADE,
        ACABADO,
        ACABADO_GRADE
    }

    private float mValorVenda;
    private String mCodigoBarra;

    /**
     * Only the barcode, image and price lists have Clear methods; the discount, box-code and
     * conversion lists can only grow, so filling them again for the same product appends to what
     * is already there.
     */
    private final List<ProdutoCodigoBarra> mProdutoCodigoBarra = new ArrayList<ProdutoCodigoBarra>();
    private final List<ProdutoImagem> mProdutoImagem = new ArrayList<ProdutoImagem>();
    private final List<ProdutoPreco> mProdutoPreco = new ArrayList<ProdutoPreco>();
    private final List<PedidoDesconto> mPedidoDesconto = new ArrayList<PedidoDesconto>();
    private final List<ProdutoCodigoCaixa> mProdutoCodigoCaixa = new ArrayList<ProdutoCodigoCaixa>();
    private final List<ProdutoConversao> mProdutoConversao = new ArrayList<ProdutoConversao>();

    @Override
    protected void setCampos(Cursor cursor) {
        super.setCampos(cursor);
        // Read with getColumnIndexOrThrow, so a query without valor_venda throws
        // IllegalArgumentException here.
        mValorVenda = cursor == null ? 0f : cursor.getFloat(cursor.getColumnIndexOrThrow("valor_venda"));
        mCodigoBarra = cursor == null ? null : getString(cursor, "codigo_barra");
    }

    public float getValorVenda() {
        return mValorVenda;
    }

    /**
     * A price other than the product's own, e.g. the one of a price table.
     */
    public void setValorVenda(float valorVenda) {
        // The value stays until the next setCampos overwrites it with valor_venda.
        mValorVenda = valorVenda;
    }

    public String getCodigoBarra() {
        return mCodigoBarra;
    }

    public void ClearProdutoCodigoBarra() {
        mProdutoCodigoBarra.clear();
    }

    public void ClearProdutoImagem() {
        mProdutoImagem.clear();
    }

    public void ClearProdutoPreco() {
        mProdutoPreco.clear();
    }

    public void AddProdutoCodigoBarra(ProdutoCodigoBarra produtoCodigoBarra) {
        mProdutoCodigoBarra.add(produtoCodigoBarra);
    }

    public void AddProdutoImagem(ProdutoImagem produtoImagem) {
        mProdutoImagem.add(produtoImagem);
    }

    public void AddProdutoPreco(ProdutoPreco produtoPreco) {
        mProdutoPreco.add(produtoPreco);
    }

    public void AddPedidoDesconto(PedidoDesconto pedidoDesconto) {
        mPedidoDesconto.add(pedidoDesconto);
    }

    public void AddProdutoCodigoCaixa(ProdutoCodigoCaixa produtoCodigoCaixa) {
        mProdutoCodigoCaixa.add(produtoCodigoCaixa);
    }

    public void addProdutoConversao(ProdutoConversao produtoConversao) {
        mProdutoConversao.add(produtoConversao);
    }

    /**
     * The getters return the lists themselves, not copies: a caller that adds or removes items
     * changes the product.
     */
    public List<ProdutoCodigoBarra> getProdutoCodigoBarra() {
        return mProdutoCodigoBarra;
    }

    public List<ProdutoImagem> getProdutoImagem() {
        return mProdutoImagem;
    }

    public List<ProdutoPreco> getProdutoPreco() {
        return mProdutoPreco;
    }

    public List<PedidoDesconto> getPedidoDesconto() {
        return mPedidoDesconto;
    }

    public List<ProdutoCodigoCaixa> getProdutoCodigoCaixa() {
        return mProdutoCodigoCaixa;
    }

    public List<ProdutoConversao> getProdutoConversao() {
        return mProdutoConversao;
    }
}
