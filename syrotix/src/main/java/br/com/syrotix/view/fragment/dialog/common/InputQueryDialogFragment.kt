/*
 * Shows a modal dialog with a single text field and reports what the user did through a
 * suspendable callback held in the view model. newInstance puts the config and callback into the
 * view model inside the block passed to setOnAttach, and config reads from there. onCreateDialog
 * builds the dialog and sets up the field once it is shown. Either button sets dismissed and sends
 * Completed or Canceled. onDismiss sends Canceled only when no button did, so each close yields
 * one result.
 */
package br.com.syrotix.view.fragment.dialog.common

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.com.syrotix.architecture.UserInputQueryConfig
import br.com.syrotix.architecture.UserInputQueryResult
import br.com.syrotix.architecture.UserInputQueryType
import br.com.syrotix.genericmodel.R
import br.com.syrotix.view.BaseDialogFragment
import br.com.syrotix.viewmodel.InputQueryViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.DialogInterface
import br.com.syrotix.architecture.SuspendableCallback

class InputQueryDialogFragment : BaseDialogFragment() {

    /**
     * The view model is scoped to this fragment, so the config and callback it holds outlive the
     * fragment instance being recreated on a configuration change.
     */
    private val inputQueryViewModel: InputQueryViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = InputQueryViewModel() as T
        }
    }

    val config: UserInputQueryConfig
        get(){
            // The private field is checked first, then the view model; if both are null, any read
            // throws, including the one in onCreateDialog.
            return inputQueryConfig ?: (inputQueryViewModel.inputQueryConfig ?: throw IllegalStateException("UserInputQueryConfig não inicializado."))
        }

    private var inputQueryConfig: UserInputQueryConfig? = null

    /**
     * Set by either button before the dialog closes, so the onDismiss that follows does not send a
     * second result.
     */
    var dismissed = false

    companion object {

        /**
         * The values are not written at construction but in the setOnAttach block, which is where
         * inputQueryViewModel is reached.
         */
        fun newInstance(config: UserInputQueryConfig, result: SuspendableCallback<UserInputQueryResult>?) = InputQueryDialogFragment().apply {
            setOnAttach {
                inputQueryViewModel.inputQueryConfig = config
                inputQueryViewModel.inputQueryResult = result
            }
        }
    }

    override fun onCancelDialogFragment() {
        super.onCancelDialogFragment()
        inputQueryViewModel.inputQueryResult?.invoke(UserInputQueryResult.Canceled)
    }

    /**
     * When isStateSaved is true the dialog is being torn down for recreation, and reporting
     * Canceled then would end the query the restored dialog still shows.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closed without pressing a button: report it as canceled, unless the state is being saved
        if (!isStateSaved && !dismissed)
            inputQueryViewModel.inputQueryResult?.invoke(UserInputQueryResult.Canceled)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(config.title)
            .setView(R.layout.view_edittext)
            .setPositiveButton(R.string.confirmar) { _, _ ->
                hideSoftInput()
                dismissed = true
                val alert = dialog as? AlertDialog
                // The raw text is returned even for INTEGER queries; nothing here parses it as a
                // number.
                val strcomments = alert?.findViewById<EditText>(R.id.etComments)?.text.toString()
                inputQueryViewModel.inputQueryResult?.invoke(UserInputQueryResult.Completed(strcomments))
            }
            .setNegativeButton(R.string.cancelar) { _, _ ->
                hideSoftInput()
                dismissed = true
                inputQueryViewModel.inputQueryResult?.invoke(UserInputQueryResult.Canceled)
            }
            .create().apply {
                // A tap outside the dialog does not close it.
                setCanceledOnTouchOutside(false)
                // The EditText is found only after the dialog has been shown, so its type, filter
                // and initial text are applied here rather than on the builder.
                setOnShowListener {
                    findViewById<EditText>(R.id.etComments)?.let {
                        it.inputType = when (config.inputType) {
                            UserInputQueryType.STRING -> InputType.TYPE_CLASS_TEXT
                            UserInputQueryType.INTEGER -> InputType.TYPE_CLASS_NUMBER
                        }
                    }
                    // A maxlength of 0 means no limit; with 10, typing stops at 10 characters.
                    if (config.maxlength != 0)
                        findViewById<EditText>(R.id.etComments)?.let {
                            it.filters = arrayOf(InputFilter.LengthFilter(config.maxlength))
                        }
                    if (config.initialvalue!=null){
                        findViewById<EditText>(R.id.etComments)?.let {
                            it.setText(config.initialvalue)
                        }
                    }
                    // Puts the cursor after the text: an initial value "abc" gives selection 3,
                    // and an empty field gives 0.
                    findViewById<EditText>(R.id.etComments)?.let {
                        it.setSelection(it.text?.length ?: 0)
                    }
                }
            }
    }
}
