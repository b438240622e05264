/*
 * Shows a single-choice list dialog and reports the chosen index, or a cancel, through a
 * suspendable callback kept in the view model. newInstance fills the view model in the setOnAttach
 * block, and config reads it back. Taps on list items only record itemchecked. The confirm button
 * sends Completed with that index, and cancel sends Canceled. onDismiss sends Canceled only if
 * neither button set dismissed.
 */
package br.com.syrotix.view.fragment.dialog.common

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.architecture.OptionSelectionConfig
import br.com.syrotix.architecture.OptionSelectionResult
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.genericmodel.R
import br.com.syrotix.view.BaseDialogFragment
import br.com.syrotix.viewmodel.OptionSelectionViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class OptionSelectionDialogFragment : BaseDialogFragment() {

    /**
     * Starts at 0, so the first option is preselected, and confirming without a tap reports
     * Completed(0).
     */
    var itemchecked = 0

    private val optionSelectionViewModel: OptionSelectionViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = OptionSelectionViewModel() as T
        }
    }

    val config: OptionSelectionConfig
        get() {
            // The private field is checked first, then the view model; if neither is set, reading
            // config throws.
            return optionSelectionConfig
                ?: (optionSelectionViewModel.optionSelectionConfig
                    ?: throw IllegalStateException("OptionSelectionConfig não inicializado."))
        }

    private var optionSelectionConfig: OptionSelectionConfig? = null

    /**
     * Set by either button so that the onDismiss that follows does not also report Canceled.
     */
    var dismissed = false

    companion object {

        fun newInstance(config: OptionSelectionConfig, result: SuspendableCallback<OptionSelectionResult>?) =
            OptionSelectionDialogFragment().apply {
                // The config and callback reach the view model only through this block, not at
                // construction.
                setOnAttach {
                    optionSelectionViewModel.optionSelectionConfig = config
                    optionSelectionViewModel.optionSelectionResult = result
                }
            }
    }

    override fun onCancelDialogFragment() {
        super.onCancelDialogFragment()
        optionSelectionViewModel.optionSelectionResult?.invoke(OptionSelectionResult.Canceled)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closed without pressing a button: report it as canceled, unless the state is being saved
        if (!isStateSaved && !dismissed)
            optionSelectionViewModel.optionSelectionResult?.invoke(OptionSelectionResult.Canceled)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(config.title)
            .setSingleChoiceItems(config.listOptions, itemchecked, { dialog, item ->
                itemchecked = item
            })
            .setPositiveButton(R.string.confirmar) { _, _ ->
                hideSoftInput()
                dismissed = true
                // The index is reported, not the option text: tapping the third option and
                // confirming gives Completed(2).
                optionSelectionViewModel.optionSelectionResult?.invoke(
                    OptionSelectionResult.Completed(
                        itemchecked
                    )
                )
            }
            .setNegativeButton(R.string.cancelar) { _, _ ->
                hideSoftInput()
                dismissed = true
                optionSelectionViewModel.optionSelectionResult?.invoke(OptionSelectionResult.Canceled)
            }
            .create().apply {
                // A tap outside the dialog does not close it.
                setCanceledOnTouchOutside(false)
            }
    }
}
