/*
 * Both properties start null and keep whatever was last stored until the view model is cleared;
 * the class has no logic of its own.
 */
package br.com.syrotix.viewmodel

import androidx.lifecycle.ViewModel
import br.com.syrotix.architecture.OptionSelectionConfig
import br.com.syrotix.architecture.OptionSelectionResult
import br.com.syrotix.architecture.SuspendableCallback

/**
 * Keeps OptionSelectionDialogFragment's config and callback across a recreation of the fragment.
 */
class OptionSelectionViewModel : ViewModel() {
    var optionSelectionConfig: OptionSelectionConfig? = null
    var optionSelectionResult: SuspendableCallback<OptionSelectionResult>? = null
}
