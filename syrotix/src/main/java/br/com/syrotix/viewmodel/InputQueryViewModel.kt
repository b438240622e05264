/*
 * Both properties start null and hold whatever the fragment last stored; the class has no logic of
 * its own.
 */
package br.com.syrotix.viewmodel

import androidx.lifecycle.ViewModel
import br.com.syrotix.architecture.SuspendableCallback
import br.com.syrotix.architecture.UserInputQueryConfig
import br.com.syrotix.architecture.UserInputQueryResult

/**
 * Keeps InputQueryDialogFragment's config and callback across a recreation of the fragment.
 */
class InputQueryViewModel : ViewModel() {
    var inputQueryConfig: UserInputQueryConfig? = null
    var inputQueryResult: SuspendableCallback<UserInputQueryResult>? = null
}
