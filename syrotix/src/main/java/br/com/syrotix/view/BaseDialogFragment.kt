/*
 * Base for dialog fragments: lets a caller run code on attach and hides the soft keyboard on
 * request.
 */
package br.com.syrotix.view

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    private var onAttachBlock: (() -> Unit)? = null

    /**
     * block runs each time the fragment is attached, when its view models can be reached. It is
     * not kept across a recreation of the fragment.
     */
    fun setOnAttach(block: () -> Unit) {
        onAttachBlock = block
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach; nothing runs when no block was set.
        onAttachBlock?.invoke()
    }

    /**
     * Hook for a subclass's own cancel path. The base does not call it: a cancel (back key) ends
     * in onDismiss like any other close.
     */
    open fun onCancelDialogFragment() {
    }

    fun hideSoftInput() {
        // Without a dialog window, either not yet created or already gone, this does nothing.
        val window = dialog?.window ?: return
        // Uses the decor view's token when no view has focus.
        val token = (window.currentFocus ?: window.decorView).windowToken
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(token, 0)
    }
}
