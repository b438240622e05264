/*
 * Builds the address query over cadastro_endereco: the SQL selects every column plus
 * endereco_completo, and getFiltro narrows rows by customer id and address type when each is set.
 * The two filter values live in fields that limpaFiltro resets to null, which removes both
 * conditions.
 */
package melbeTec.bd.cadastro;

import futura.android.basedados.br.BaseDadosUtil;
import futura.android.basedados.br.sistema.BaseConsulta;

import melbeTec.model.geral.CadastroEndereco;

public class CadastroEnderecoConsultaDB extends BaseConsulta {

	private Integer mClienteID;
	private CadastroEndereco.CadastroEnderecoTipo mEnderecoTipo;
	
	protected String getFiltro() {
		String filtro = "";
		
		if(getClienteID() != null){
			// The empty second argument makes this condition the start of the filter, and the type
			// condition is then chained onto it.
			filtro = BaseDadosUtil.SetFiltroInteger("cend.fk_cadastro", "", getClienteID(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
		}
		
		if(getEnderecoTipo() != null){
			// The type is matched by enum ordinal, so the stored tipo_endereco values depend on
			// the declaration order of CadastroEnderecoTipo. Reordering the enum changes which
			// rows match.
			filtro = BaseDadosUtil.SetFiltroInteger("cend.tipo_endereco", filtro, getEnderecoTipo().ordinal(), BaseDadosUtil.FiltroIntegerTipo.IGUAL);
		}
		
		return filtro;
	}

	protected String getGroupBy() {
		return null;
	}

	protected String getHaving() {
		return null;
	}

	protected String getOrdem() {
		return null;
	}

	protected String getSQL() {
		// Each part is coalesced to an empty string so one null column does not blank the whole
		// concatenation. For example, tipo 'Rua', logradouro 'A' and a null numero give 'Rua A, '.
		String sql = "select cend.*, " +
		"(coalesce(cend.tipo, '') || ' ' || coalesce(cend.logradouro, '') " +
		"|| ', ' || coalesce(cend.numero, ''))endereco_completo from cadastro_endereco cend";

		return sql;
	}
	
	public void  limpaFiltro(){
		mClienteID = null;
		mEnderecoTipo = null;
	}

	public Integer getClienteID() {
		return mClienteID;
	}

	public void setClienteID(Integer clienteID) {
		this.mClienteID = clienteID;
	}

	public CadastroEndereco.CadastroEnderecoTipo getEnderecoTipo() {
		return mEnderecoTipo;
	}

	public void setEnderecoTipo(
			CadastroEndereco.CadastroEnderecoTipo enderecoTipo) {
		this.mEnderecoTipo = enderecoTipo;
	}
	
}
