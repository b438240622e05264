/*
 * Loads a product and its related rows from the local database into a Produto object. The barcode
 * and reference entry points resolve a product id with BaseDados.getLoockup and delegate to
 * LoadProduto. LoadProduto loads the main record, rejects missing or inactive products with
 * ExceptionRes, then queries each child table for ids and loads each child through its own LoadDB.
 * getInstance hands out one shared instance.
 */
package melbeTec.bd.produto;

import android.database.Cursor;

import br.com.syrotix.genericmodel.R;

import futura.android.application.br.ExceptionRes;
import futura.android.basedados.br.BaseDados;
import futura.android.basedados.br.sistema.BaseCadastro;
import futura.android.util.br.Formatadores;

import melbeTec.config.promocao.PedidoDesconto;
import melbeTec.model.geral.Parametros;
import melbeTec.model.produto.Produto;
import melbeTec.model.produto.ProdutoCodigoBarra;
import melbeTec.model.produto.ProdutoCodigoCaixa;
import melbeTec.model.produto.ProdutoConversao;
import melbeTec.model.produto.ProdutoImagem;
import melbeTec.model.produto.ProdutoLoockup;
import melbeTec.model.produto.ProdutoPreco;
import melbeTec.model.produto.TabelaPreco;

import java.util.Calendar;

public class ProdutoDB {

	protected static ProdutoDB instance;

	protected ProdutoDB() {

	}

	/**
	 * Created lazily on the first call; later calls return the same object.
	 */
	public static ProdutoDB getInstance() {
		if (instance == null)
			instance = new ProdutoDB();

		return instance;
	}

	@SuppressWarnings("resource")
	public Boolean LoadProdutoCodigoBarra(String codigo_barra, Produto produto) throws Exception {

		// Maps the barcode to its fk_produto through produto_codigo_barra. A null or blank result
		// raises produto_nao_encontrado, and a non-numeric id makes Integer.valueOf throw
		// NumberFormatException.
		String id = BaseDados.getInstance().getLoockup(codigo_barra,
				"produto_codigo_barra",
				"codigo_barra",
				"fk_produto", "");

		if (id == null || id.trim().equals("")) {
            throw new ExceptionRes(R.string.produto_nao_encontrado);
        }

		return LoadProduto(Integer.valueOf(id), produto);

	}

	@SuppressWarnings("resource")
	public Boolean LoadProdutoReferencia(String referencia, Produto produto) throws Exception {
		// Works like the barcode lookup, but matches the referencia column of produto and takes
		// its _id.
		String id = BaseDados.getInstance()
				.getLoockup(referencia, "produto", "referencia", "_id", "");

		if (id == null || id.trim().equals(""))
			throw new ExceptionRes(R.string.produto_nao_encontrado);

		return LoadProduto(Integer.valueOf(id), produto);
	}

	public Boolean LoadProduto(Integer id_produto, Produto produto) throws Exception {

		// The barcode, image and price collections are emptied first, so entries from an earlier
		// load into the same object are not kept.
		produto.ClearProdutoCodigoBarra();
		produto.ClearProdutoImagem();
		produto.ClearProdutoPreco();

		if (!produto.LoadDB(id_produto))
			throw new ExceptionRes(R.string.produto_nao_encontrado, "Id: " + id_produto);

		// Inactive products are refused after loading, with the id and description in the message.
		if (produto.getStatus() == ProdutoLoockup.ProdutoStatus.INATIVO)
			throw new ExceptionRes(R.string.produto_inativo, "Id: " + id_produto +
					"\nDescrição: " + produto.getDescricao());

		BaseDados db = BaseDados.getInstance();

		try {
			Cursor cursor;
			// State is LOADING while children are added and goes back to BROWSING in finally, even
			// when a query or a child load throws.
			produto.setState(BaseCadastro.BaseCadastroState.LOADING);

			// Images are added newest first by data_hora.
			cursor = db.select("select _id from produto_imagem "
					+ "where fk_produto = ? order by data_hora desc",
					new String[] { String.valueOf(id_produto) });

			if (cursor != null && cursor.moveToFirst()) {
				do {
					ProdutoImagem produtoImagem = new ProdutoImagem();
					produtoImagem.LoadDB(cursor.getInt(0));
					produto.AddProdutoImagem(produtoImagem);
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();

			// Keeps only prices whose tabela_preco status equals the ATIVO ordinal, so reordering
			// that enum changes this filter.
			cursor = db.select(
					"select pp._id from produto_preco pp "
							+ "inner join tabela_preco tp on (tp._id = pp.fk_tabela_preco)"
							+ "where pp.fk_produto = ? and tp.status = "
							+ TabelaPreco.TabelaPrecoStatus.ATIVO.ordinal(),
					new String[] { String.valueOf(id_produto) });

			if (cursor != null && cursor.moveToFirst()) {
				do {
					ProdutoPreco produtoPreco = new ProdutoPreco();
					produtoPreco.LoadDB(cursor.getInt(0));
					produto.AddProdutoPreco(produtoPreco);
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();

			String filtroCodBarraCaixa = "";
			// With the box barcode parameter off, only barcodes flagged cod_bar_caixa = 'N' are
			// loaded; with it on, every row for the product is loaded.
			if (!Parametros.getInstace().getUtilizaProdutoCodigoCaixa())
				filtroCodBarraCaixa = " and cod_bar_caixa = 'N'";

			cursor = db.select("select _id from produto_codigo_barra"
				+ " where fk_produto = ? "
				+ filtroCodBarraCaixa,
				new String[] { String.valueOf(id_produto) });

			if (cursor != null && cursor.moveToFirst()) {
				do {
					ProdutoCodigoBarra produtoCodigoBarra = new ProdutoCodigoBarra();
					produtoCodigoBarra.LoadDB(cursor.getInt(0));
					produto.AddProdutoCodigoBarra(produtoCodigoBarra);
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();

			// A discount must be active and either cover today (data_inicio <= today <=
			// data_final, both bound to the same SQLite-formatted date) or have both dates null. A
			// row with only one of the two dates set matches neither branch.
			cursor = db.select("select _id from pedido_desconto"
					+ " where fk_produto = ?"
					+ " and "
					+ "status = ? and ( "
					+ "(data_inicio <= ? and data_final >= ? ) " +
					"or (data_inicio is null and data_final is null)"
					+ ")",
					new String[] { String.valueOf(id_produto),
							String.valueOf(PedidoDesconto.PedidoDescontoStatus.Ativo.ordinal()),
							Formatadores.getInstance().formataDataSqlite(Calendar.getInstance().getTime()),
							Formatadores.getInstance().formataDataSqlite(Calendar.getInstance().getTime())});
			if (cursor != null && cursor.moveToFirst()) {
				do {
					PedidoDesconto pedidoDesconto = new PedidoDesconto();
					pedidoDesconto.LoadDB(cursor.getInt(0));
					produto.AddPedidoDesconto(pedidoDesconto);
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();

			cursor = db.select("select _id from produto_codigo_caixa"
					+ " where fk_produto = ?",
					new String[] { String.valueOf(id_produto) });
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ProdutoCodigoCaixa produtoCodigoCaixa = new ProdutoCodigoCaixa();
					produtoCodigoCaixa.LoadDB(cursor.getInt(0));
					produto.AddProdutoCodigoCaixa(produtoCodigoCaixa);
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();

			cursor = db.select("select _id from produto_conversao"
					+ " where fk_produto = ?",
					new String[] { String.valueOf(id_produto) });
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ProdutoConversao produtoConversao = new ProdutoConversao();
					produtoConversao.LoadDB(cursor.getInt(0));
					// Each conversion gets a back reference to the product before it is added.
					produtoConversao.setProduto(produto);
					produto.addProdutoConversao(produtoConversao);
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();


		} finally {
			produto.setState(BaseCadastro.BaseCadastroState.BROWSING);
		}

		// Returns true whenever no exception was thrown; every failure above is reported by an
		// exception, never by false.
		return true;
	}
}
