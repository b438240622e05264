/*
 * Shows a non-cancelable dialog listing the grade items of one product reference under a price
 * table, lets the user pick a quantity per item, and hands the chosen entries to an
 * IProdutoGradeResult listener. show() builds the single instance kept in sInstance.
 * carregaGrade() then loads the grade from ProdutoGradeDB and creates one
 * ProdutoGradeItemParcelable per item before showing the dialog. On show, loadEstoque() may queue
 * one stock query per entry. The inner adapter binds rows to those entries, and its addQuantidade
 * and setQuantidade apply the configured stock rule before writing a quantity.
 */
package br.com.syrotix.produtograde;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.syrotix.replicador.controle.ControleReplicacaoConsultaEstoque;
import br.com.syrotix.replicador.core.ReplicadorSincronoRunnable;

import futura.android.application.br.ExceptionRes;
import futura.android.br.R;
import futura.android.mensage.br.MensagemView;
import futura.android.util.br.FuncoesUteis;

import melbeTec.model.geral.Parametros;
import melbeTec.model.geral.ParametrosTipos;
import melbeTec.utils.GenericUtils;
import melbeTec.utils.TaskQueue;
import melbeTec.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are created only through show(). The constructor wires the views but displays nothing
 * until carregaGrade() has filled the grade and the entry list.
 */
public class ProdutoGradeDialog {
    /**
     * Used to inflate layouts, show messages and run stock queries, and set as the dialog's owner
     * activity, which show() compares against to detect a dialog already open.
     */
    private final Activity                          mActivity;
    /**
     * Receives onCancel from the Sair button, or addVenda with the chosen entries from Finalizar
     * or a single-product row tap.
     */
    private final IProdutoGradeResult               mProdutoGradeReturnsListener;
    private final String                            mReferencia;
    /**
     * Passed to ProdutoGradeDB when loading the grade; show() only builds a dialog when it is
     * non-null and non-zero.
     */
    private final Integer                           mTabelaPreco;
    /**
     * Filled by carregaGrade(). The adapter reads its item count and row data, so it must be
     * assigned before the list lays out.
     */
    private       ProdutoGrade                      mProdutoGrade;
    /**
     * One entry per grade item. These entries are what is finally returned to the listener.
     */
    private       ArrayList<ProdutoGradeItemParcelable> mProdutoGradeList;
    private final Dialog                            mDialog;
    private final RecyclerView                      mRecyclerView;
    /**
     * True once a stock load has started for this dialog. It is read and written through sInstance.
     */
    private       boolean                           mCalculoEstoque;
    /**
     * Read by the constructor and the adapter to pick layouts and row behaviour.
     */
    private       ProdutoGradePesquisaTipo          mProdutoGradePesquisaTipo ;
    /**
     * The dialog currently held. Each accepted show() call replaces it, and its dismiss listener
     * clears it.
     */
    private static ProdutoGradeDialog               sInstance;

    /**
     * Only APENAS_UM_PRODUTO is tested in this class, where it selects single-tap return instead
     * of quantity controls; DIGITACAO_ITENS and BARCODE both take the multi-item path.
     */
    public enum ProdutoGradePesquisaTipo
    {
        DIGITACAO_ITENS,
        BARCODE,
        APENAS_UM_PRODUTO;
    }

    private ProdutoGradeDialog(Activity         pActivity,
                               ProdutoGradePesquisaTipo pProdutoGradePesquisaTipo,
                               String           pReferencia,
                               Integer          pTabelaPreco,
                               IProdutoGradeResult   pProdutoGradeReturnsListener)
    {
        mActivity                 = pActivity;
        mReferencia               = pReferencia;
        mProdutoGradePesquisaTipo = pProdutoGradePesquisaTipo;
        mProdutoGradeReturnsListener  = pProdutoGradeReturnsListener;
        mTabelaPreco              = pTabelaPreco;
        mProdutoGradeList         = new ArrayList<>();

        View layout;

        // In single-product mode none of the Sair, Finalizar or Replicar handlers are wired. The
        // dialog closes from the row tap handler set in onBindViewHolder.
        if(mProdutoGradePesquisaTipo == ProdutoGradePesquisaTipo.APENAS_UM_PRODUTO) {
            layout = ((LayoutInflater) pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_produtos_grade_um_produto, null);
        }else {
            layout = ((LayoutInflater) pActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_produtos_grade, null);

            layout.findViewById(R.id.btnSair).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {
                    // Leaving through Sair returns nothing, so any quantities typed into the
                    // entries are discarded.
                    mDialog.dismiss();
                    mProdutoGradeReturnsListener.onCancel();
                }
            });

            layout.findViewById(R.id.btnFinalizar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {

                    //loop para deletar apenas as linhas com quantidade zero
                    for (int i = mProdutoGradeList.size() - 1; i >= 0; i--)  {
                        if(mProdutoGradeList.get(i).getQuantidade() == 0) {
                            mProdutoGradeList.remove(i);
                        }
                    }
                    // The listener gets the same list object the adapter reads, now holding only
                    // nonzero entries; it is empty if no quantity was set.
                    mProdutoGradeReturnsListener.addVenda(mProdutoGradeList);
                    mDialog.dismiss();
                }
            });

            layout.findViewById(R.id.btnReplicar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {
                    // loadEstoque() does not read this flag, so the reload always runs. The flag
                    // is set back to true inside it once the company check passes, and stays false
                    // if that check fails.
                    sInstance.mCalculoEstoque = false;
                    loadEstoque();
                }
            });
        }

        mDialog = new Dialog(pActivity);
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // wired buttons or the single-product row tap.
        mDialog.setCancelable(false);

        mRecyclerView = layout.findViewById(R.id.list);
        mRecyclerView.setLayoutManager((new LinearLayoutManager(pActivity)));
        // The adapter reads mProdutoGrade and mProdutoGradeList, which carregaGrade() fills before
        // the dialog is shown.
        mRecyclerView.setAdapter(new ProdutoGradeItemAdapter());

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface pDialogInterface) {
                mDialog.dismiss();
                // A closed dialog is no longer held, so its activity can be released.
                if (sInstance == ProdutoGradeDialog.this) {
                    // Cleared only while it still points at this dialog, so a newer instance from
                    // a later show() is kept.
                    sInstance = null;
                }
            }
        });

        mDialog.setOwnerActivity(pActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Stock is loaded on the first show unless the stock rule is NAO_VALIDA. The flag
                // stops a second show of the same dialog from loading again.
                if ((Parametros.getInstace().getCalculoEstoqueVenda() != ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA) && (!sInstance.mCalculoEstoque)) {
                    loadEstoque();
                }
            }
        });

    }//Fim do construtor

    /**
     * Queries the stock of every entry in turn through a TaskQueue, stores each result on its
     * entry, and then rebinds the whole list. Any exception before the queue starts is caught
     * below and shown as a message.
     */
    private void loadEstoque() {
        try {
            // A null or zero company aborts the load before the flag is set and before any task is
            // queued.
            if ((Parametros.getInstace().getEmpresaInteger() == null) || (Parametros.getInstace().getEmpresaInteger() == 0)) {
                throw new ExceptionRes(R.string.Empresa_nao_definida);
            }
            // Set before the queue runs, which lets the show listener skip a repeated load and
            // makes the stock label visible on rebind even under NAO_VALIDA.
            sInstance.mCalculoEstoque = true;

            // A BaseActivity's own progress dialog is reused. Any other activity gets a fresh one.
            final ProgressDialog progressDialog = mActivity instanceof BaseActivity ? ((BaseActivity) mActivity).getProgressDialog()
                    : new ProgressDialog(mActivity);
            // Tasks run in list order. The first only opens the progress dialog, and each later
            // one queries one entry.
            List<TaskQueue.Task> tasks = new ArrayList<>();

            tasks.add(new TaskQueue.Task() {
                @Override
                public void onExecute() throws Exception {
                    progressDialog.setTitle(R.string.Estoque);
                    progressDialog.setMessage(mActivity.getString(R.string.Efetuando_consulta));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Each task must call runNextTask() itself, or the queue stops here.
                    runNextTask();
                }
            });
            // One task per entry. Three grade items give four tasks: the progress task plus three
            // queries.
            for (int indice=0;  indice < mProdutoGradeList.size(); indice++) {
                // A final copy of the loop index so the anonymous task can capture it.
                final int indiceItem   = indice;

                tasks.add(new TaskQueue.Task() {
                    @Override
                    public void onExecute() throws Exception {

                        final ControleReplicacaoConsultaEstoque consultaEstoque = new ControleReplicacaoConsultaEstoque();
                        consultaEstoque.setEmpresa(Parametros.getInstace().getEmpresaInteger());
                        consultaEstoque.setProduto(mProdutoGradeList.get(indiceItem).getId());
                        consultaEstoque.setShowDialog(false);
                        consultaEstoque.setOnFinalizada(new ReplicadorSincronoRunnable.ReplicacaoFinalizada() {

                            @Override
                            public void OnSucesso() {
                                // The value sits on the entry until onSucesso below calls
                                // notifyDataSetChanged, because stock labels are built at bind
                                // time.
                                mProdutoGradeList.get(indiceItem).setEstoque(consultaEstoque.getEstoque());
                                runNextTask();
                            }

                            @Override
                            public void OnErro(String pErro) {
                                // A failed query shows its error and still advances the queue.
                                // That entry keeps whatever stock it held before.
                                MensagemView.show(mActivity, pErro, MensagemView.MensageTipo.ERRO);
                                runNextTask();
                            }
                        });
                        consultaEstoque.execute(mActivity);
                    }
                });
            }

            // onSucesso closes the progress dialog and rebinds every row so the new stock labels
            // appear.
            TaskQueue.executeTaskQueue(new TaskQueue.Listener() {
                @Override
                public void onSucesso() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (mRecyclerView.getAdapter() != null) {
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }

                @Override
                public void onErro(Exception pE) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // On error the list is not refreshed, so rows keep the labels from their last
                    // bind.
                    MensagemView.show(mActivity, pE.getMessage(), MensagemView.MensageTipo.ERRO);
                }
            }, tasks.toArray(new TaskQueue.Task[]{}));

        } catch (Exception pE) {
            // Reached when the company is undefined or building the queue throws. The message is
            // shown only while an activity is held.
            if (null != mActivity) {
                MensagemView.show(mActivity, FuncoesUteis.getExceptionMessage(pE), MensagemView.MensageTipo.ERRO);
            }
        }
    }
    /**
     * At most one dialog exists at a time, held in sInstance until it closes. A call from the same
     * activity while its dialog is showing returns true and creates nothing.
     */
    public static boolean show(Activity                pActivity,
                               ProdutoGradePesquisaTipo    pProdutoGradePesquisaTipo,
                               String                   pReferencia,
                               Integer                  pTabelaPreco,
                               IProdutoGradeResult      pProdutoGradeReturnsListener)
    {
        // An open dialog owned by the same activity counts as success and is left untouched. A
        // dialog from another activity does not block a new one.
        if( (sInstance != null) &&
                (sInstance.mDialog != null) &&
                (sInstance.mDialog.isShowing()) &&
                (pActivity != null) &&
                (pActivity == sInstance.mDialog.getOwnerActivity()) ) {
            return true;
        }

        // An empty or null reference, or a null or zero price table, returns true without creating
        // or showing anything.
        if( (pReferencia != null) &&
                (!pReferencia.equals("")) &&
                (pTabelaPreco != null) &&
                (pTabelaPreco != 0) ) {
            // Replaces any previous instance, even one still showing for another activity.
            sInstance = new ProdutoGradeDialog(pActivity, pProdutoGradePesquisaTipo, pReferencia, pTabelaPreco, pProdutoGradeReturnsListener);
            // false means the grade could not be loaded or has no items, and no dialog was shown.
            return sInstance.carregaGrade();
        }
        return true;

    }//Fim do show
    private boolean carregaGrade() {
        // A fresh grade for each load. LoadProdutoReferencia fills it in place.
        mProdutoGrade = new ProdutoGrade();
        try {
            // sInstance was just set to this object by show(), so this reads this dialog's own
            // reference.
            if (ProdutoGradeDB.getInstance().LoadProdutoReferencia(sInstance.mReferencia,
                    mProdutoGrade,
                    mTabelaPreco)) {
                // A grade with null or zero items yields false, and the dialog is never shown.
                if( (mProdutoGrade.getGradeItensCount() == null) ||
                    (mProdutoGrade.getGradeItensCount() == 0) )
                {
                    return false;
                }

                // One entry per grade item in the same order, so adapter position i always maps to
                // entry i. Only the id is set here; price and barcode are copied at bind.
                for (int i = 0; i < mProdutoGrade.getGradeItensCount(); i++) {
                    mProdutoGradeList.add(new ProdutoGradeItemParcelable());
                    mProdutoGradeList.get(i).setId(mProdutoGrade.getProdutoGradeItemByIndex(i).getProdutoInteger());
                }
                // Showing fires the show listener, which may start loadEstoque(). The entries must
                // already exist, because that method queues one task per entry.
                mDialog.show();
                if (mRecyclerView.getAdapter() != null) {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
                return true;
            }

        } catch (Exception pE) {
            // Any load error is reported as a missing family with the exception detail, and the
            // method returns false.
            MensagemView.show(sInstance.mActivity, FuncoesUteis.formatErro(R.string.Familia_nao_encontrada, pE), MensagemView.MensageTipo.ERRO);
        }

        return false;
    }//Fim do carregaGrade

    /**
     * Binds each grade item to its entry. In multi-item mode it edits quantities through
     * addQuantidade and setQuantidade, and in single-product mode it returns the tapped entry.
     */
    public class ProdutoGradeItemAdapter extends RecyclerView.Adapter<ProdutoGradeItemAdapter.GradeItemViewHolder> {
        @Override
        public GradeItemViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
            // The row layout follows the same mode test as the dialog layout.
            if(mProdutoGradePesquisaTipo == ProdutoGradePesquisaTipo.APENAS_UM_PRODUTO) {
                return new GradeItemViewHolder(LayoutInflater.from(pParent.getContext()).inflate(R.layout.dialog_produtos_grade_item_um_produto, pParent, false));
            }else {
                return new GradeItemViewHolder(LayoutInflater.from(pParent.getContext()).inflate(R.layout.dialog_produtos_grade_item, pParent, false));
            }
        }

        @Override
        public void onBindViewHolder(final ProdutoGradeItemAdapter.GradeItemViewHolder pGradeItemViewHolder,
                                     int pPosition) {

            final ProdutoGradeItem vGradeItem =  mProdutoGrade.getProdutoGradeItemByIndex(pPosition);
            // The entry of the grade item now bound. Every later read and write in this bind goes
            // through index.
            final int  index   = pPosition;
            // The holder keeps the entry of its current position. addQuantidade reads the current
            // quantity through it and writes through the index, and both name the same entry for
            // this bind.
            pGradeItemViewHolder.mProdutoGradeItemParcelable = mProdutoGradeList.get(index);

            // Id, price and barcode are refreshed on every bind. An entry whose row was never
            // bound keeps only the id set in carregaGrade().
            mProdutoGradeList.get(index).setId(vGradeItem.getProdutoInteger());
            mProdutoGradeList.get(index).setPrecoVenda(vGradeItem.getProduto().getValorVenda());
            mProdutoGradeList.get(index).setCodigoBarras(vGradeItem.getProduto().getCodigoBarra());

            if(mProdutoGradePesquisaTipo != ProdutoGradePesquisaTipo.APENAS_UM_PRODUTO) {
                pGradeItemViewHolder.mFrameLayout.findViewById(R.id.btnDigitar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pView) {
                        try {
                            // The typed value replaces the quantity, going through setQuantidade
                            // so the stock rule and the negative check apply.
                            ProdutoGradeQuantidadeDialog.show(mActivity, mProdutoGradeList.get(index).getId(),
                                    vGradeItem.getProduto().getDescricao(),
                                    mProdutoGradeList.get(index).getQuantidade(),
                                    new ProdutoGradeQuantidadeDialog.ProdutoGradeDialogListener() {
                                        @Override
                                        public void onSetQuantidade(float pQuantidade) {
                                            setQuantidade(pGradeItemViewHolder, index, pQuantidade);
                                        }
                                    });
                        } catch (Exception pE) {
                            MensagemView.show(mActivity, pE.getMessage(), MensagemView.MensageTipo.ERRO);
                        }
                    }
                });

                ((TextView) pGradeItemViewHolder.mFrameLayout.findViewById(R.id.txtQuantidade)).setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(index).getQuantidade()));

                // The stock label is hidden only when the rule is NAO_VALIDA and no stock load has
                // started. Pressing Replicar under NAO_VALIDA makes it visible from the next bind.
                pGradeItemViewHolder.mFrameLayout.findViewById(R.id.txtEstoque).setVisibility( ((Parametros.getInstace().getCalculoEstoqueVenda() == ParametrosTipos.CalculoEstoqueVendaTipo.NAO_VALIDA) && (!sInstance.mCalculoEstoque)) ? View.GONE : View.VISIBLE );
                // Built once per bind, so a stock update shows only after the row is rebound.
                final String labelEstoque = FuncoesUteis.formatDoisPontos(R.string.Estoque, GenericUtils.formatarQuantidade( mProdutoGradeList.get(index).getEstoque()));

                pGradeItemViewHolder.mFrameLayout.findViewById(R.id.btnMais).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pView) {
                        // Adds one unit, subject to the stock rule in addQuantidade.
                        addQuantidade(pGradeItemViewHolder, index, 1f);
                    }
                });

                pGradeItemViewHolder.mFrameLayout.findViewById(R.id.btnMenos).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pView) {
                        // Subtracts at most one and never goes below zero. A quantity of 3 becomes
                        // 2, a quantity of 0.4 becomes 0, and at 0 nothing happens.
                        if (pGradeItemViewHolder.mProdutoGradeItemParcelable.getQuantidade() > 0f) {
                            addQuantidade(pGradeItemViewHolder, index, -Math.min(1f, pGradeItemViewHolder.mProdutoGradeItemParcelable.getQuantidade()));
                        }

                    }
                });
                ((TextView) pGradeItemViewHolder.mFrameLayout.findViewById(R.id.txtEstoque)).setText(labelEstoque);
            }else{
                // In single-product mode a row tap returns that entry and closes the dialog, with
                // no quantity set in this class.
                pGradeItemViewHolder.mFrameLayout.findViewById(R.id.LinearLayoutGrade).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pView) {
                        ArrayList<ProdutoGradeItemParcelable> lProdutoGradeList = new ArrayList<>();
                        for (ProdutoGradeItemParcelable lProdutoGradeItemParcelable : mProdutoGradeList) {
                            // Collects every entry that equals the tapped one under
                            // ProdutoGradeItemParcelable's equals method.
                            if(mProdutoGradeList.get(pPosition).equals(lProdutoGradeItemParcelable))
                            {
                                lProdutoGradeList.add(lProdutoGradeItemParcelable) ;
                            }
                        }
                        mProdutoGradeReturnsListener.addVenda(lProdutoGradeList);
                        mDialog.dismiss();
                    }
                });
            }

            ((TextView) pGradeItemViewHolder.mFrameLayout.findViewById(R.id.txtDescricao)).setText(vGradeItem.getProduto().getDescricao());

        }//Fim do onBindViewHolder

        /**
         * Adds a signed step to the row's quantity. Under NAO_VALIDA and SOMENTE_CALCULA it
         * applies at once. Under AVISA a total above stock needs confirmation, and under BLOQUEIA
         * such a total is refused with a warning.
         */
        public void addQuantidade(GradeItemViewHolder pHolder,
                                  Integer             pIndex,
                                  Float               pQuantidade)
        {

            switch (Parametros.getInstace().getCalculoEstoqueVenda())
            {
                case NAO_VALIDA:
                case SOMENTE_CALCULA:
                    mProdutoGradeList.get(pIndex).setQuantidade(pHolder.mProdutoGradeItemParcelable.getQuantidade()+pQuantidade);
                    ((TextView) pHolder.mFrameLayout.findViewById(R.id.txtQuantidade)).setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex)
                                                                                                                                              .getQuantidade()));
                    break;
                case AVISA:
                    // The check uses the resulting total, not the step. With stock 2 and quantity
                    // 2, a +1 gives 3 > 2 and asks for confirmation. With stock 1, a step from 3
                    // down to 2 is also above stock.
                    if (mProdutoGradeList.get(pIndex).getEstoque() < (pHolder.mProdutoGradeItemParcelable.getQuantidade())+pQuantidade) {
                        FuncoesUteis.Confirmacao(R.string.quantidade_maior_estoque,
                                                    mActivity.getString(R.string.estoque_esgotado, GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex)
                                                                                                                                                    .getEstoque())),
                                                    mActivity,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The total is recomputed from the holder's quantity
                                                            // at confirmation time. Cancelling leaves the
                                                            // quantity unchanged.
                                                            mProdutoGradeList.get(pIndex).setQuantidade(pHolder.mProdutoGradeItemParcelable.getQuantidade()+pQuantidade);
                                                            ((TextView) pHolder.mFrameLayout.findViewById(R.id.txtQuantidade))
                                                                    .setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex)
                                                                    .getQuantidade()));
                                                        }
                                                    },
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    });
                    }else{
                            mProdutoGradeList.get(pIndex).setQuantidade(pHolder.mProdutoGradeItemParcelable.getQuantidade()+pQuantidade);
                            ((TextView) pHolder.mFrameLayout.findViewById(R.id.txtQuantidade)).setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex)
                                                                                                                                                      .getQuantidade()));
                    } //fim if estoque
                    break;
                case BLOQUEIA:
                    // Refused steps leave both the entry and the label unchanged.
                    if (mProdutoGradeList.get(pIndex).getEstoque() < (pHolder.mProdutoGradeItemParcelable.getQuantidade())+pQuantidade) {
                        MensagemView.show(mActivity, R.string.quantidade_maior_estoque, MensagemView.MensageTipo.AVISO);
                    }else{
                        mProdutoGradeList.get(pIndex).setQuantidade(pHolder.mProdutoGradeItemParcelable.getQuantidade()+pQuantidade);
                        ((TextView) pHolder.mFrameLayout.findViewById(R.id.txtQuantidade)).setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex)
                                .getQuantidade()));
                    } //fim if estoque
                    break;
            } // fim switch
        }
        /**
         * Replaces the quantity with a typed value. Negatives are refused first, and then the same
         * stock rule as addQuantidade applies to the new value.
         */
        public void setQuantidade(GradeItemViewHolder pHolder,
                                  Integer             pIndex,
                                  Float               pQuantidade)
        {

            // A negative value shows a warning and changes nothing, whatever the stock rule is.
            if (pQuantidade < 0f){
                MensagemView.show(mActivity, R.string.quantidade_menor_zero, MensagemView.MensageTipo.AVISO);
                return;
            }

            switch (Parametros.getInstace().getCalculoEstoqueVenda())
            {
                case NAO_VALIDA:
                case SOMENTE_CALCULA:
                    mProdutoGradeList.get(pIndex).setQuantidade(pQuantidade);
                    ((TextView) pHolder.mFrameLayout.findViewById(R.id.txtQuantidade)).setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex)
                            .getQuantidade()));
                    break;
                case AVISA:
                    // The comparison is strict: with stock 5, typing 5 is applied directly, while
                    // typing 7 asks for confirmation under AVISA and is refused under BLOQUEIA.
                    if (mProdutoGradeList.get(pIndex).getEstoque() < pQuantidade) {
                        FuncoesUteis.Confirmacao(R.string.quantidade_maior_estoque,
                                mActivity.getString(R.string.estoque_esgotado, GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex)
                                        .getEstoque())),
                                mActivity,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mProdutoGradeList.get(pIndex).setQuantidade(pQuantidade);
                                        ((TextView) pHolder.mFrameLayout.findViewById(R.id.txtQuantidade))
                                                .setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex)
                                                        .getQuantidade()));
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                    }else{
                        mProdutoGradeList.get(pIndex).setQuantidade(pQuantidade);
                        ((TextView) pHolder.mFrameLayout.findViewById(R.id.txtQuantidade)).setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex)
                                .getQuantidade()));
                    } //fim if estoque
                    break;
                case BLOQUEIA:
                    if (mProdutoGradeList.get(pIndex).getEstoque() < pQuantidade) {
                        MensagemView.show(mActivity, R.string.quantidade_maior_estoque, MensagemView.MensageTipo.AVISO);
                    }else{
                        mProdutoGradeList.get(pIndex).setQuantidade(pQuantidade);
                        ((TextView) pHolder.mFrameLayout.findViewById(R.id.txtQuantidade)).setText(GenericUtils.formatarQuantidade(mProdutoGradeList.get(pIndex)
                                .getQuantidade()));
                    } //fim if estoque
                    break;
            } // fim switch
        }
        @Override
        public int getItemCount() {
            // Matches the entry list size, because carregaGrade() created one entry per grade
            // item.
            return mProdutoGrade.getGradeItensCount();
        }

        public class GradeItemViewHolder extends RecyclerView.ViewHolder
        {
            FrameLayout             mFrameLayout;
            /**
             * Reassigned on every bind to the entry of the bound position.
             */
            ProdutoGradeItemParcelable    mProdutoGradeItemParcelable;
            public GradeItemViewHolder(View pView) {
                super(pView);
                // Both row layouts must have a FrameLayout root, or this cast throws
                // ClassCastException.
                mFrameLayout               = (FrameLayout) pView;
            }
        }
    }

}//Fim da classe
