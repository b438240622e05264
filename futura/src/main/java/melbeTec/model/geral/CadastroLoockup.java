/*
 * Loads a cadastro row by _id and keeps two of its columns: the chk_empresa flag and the status
 * ordinal as a CadastroStatus.
 */
package melbeTec.model.geral;

import android.database.Cursor;

import br.com.syrotix.lib.tipo.TiposCadastro;

import futura.android.basedados.br.sistema.BaseCadastro;

/**
 * A person or company record (table cadastro): whether it is a company and its status.
 */
public class CadastroLoockup extends BaseCadastro {

    private boolean mChk_empresa;
    private TiposCadastro.CadastroStatus mStatus;

    @Override
    protected String getTabela() {
        return "cadastro";
    }

    @Override
    protected void setCampos(Cursor cursor) {
        // Only the exact text S counts as a company. Any other text, a null column or a missing
        // row gives false.
        mChk_empresa = cursor != null && "S".equals(getString(cursor, "chk_empresa"));
        // 0 maps to ATIVO and 1 to INATIVO. With no row found, the status is null.
        mStatus = cursor == null ? null : TiposCadastro.CadastroStatus.values()[getInteger(cursor, "status")];
    }

    public boolean getChk_empresa() {
        return mChk_empresa;
    }

    public TiposCadastro.CadastroStatus getStatus() {
        return mStatus;
    }
}
