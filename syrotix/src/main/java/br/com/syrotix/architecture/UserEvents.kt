/*
 * Payload and answer types for the events in BaseUserObservableEvents: progress on or off, a
 * yes/no confirmation, picking one of a list, and typed input. Each answerable result has a
 * Canceled case beside Completed.
 */
package br.com.syrotix.architecture

/**
 * Shows (show = true) or hides the screen's progress indicator.
 */
data class ProgressEvent(val show: Boolean)

enum class UserConfirmation {
    CONFIRMED,
    CANCELED
}

class OptionSelectionConfig(val title: String, val listOptions: Array<String>)

sealed class OptionSelectionResult {
    data object Canceled : OptionSelectionResult()

    /**
     * index is the position of the chosen option in OptionSelectionConfig.listOptions.
     */
    data class Completed(val index: Int) : OptionSelectionResult()
}

enum class UserInputQueryType {
    STRING,
    /**
     * Even for INTEGER, Completed carries the answer as text, and the caller parses it.
     */
    INTEGER
}

/**
 * maxlength 0 means no limit; initialvalue null leaves the field empty.
 */
data class UserInputQueryConfig(
    val title: String,
    val inputType: UserInputQueryType = UserInputQueryType.STRING,
    val maxlength: Int = 0,
    val initialvalue: String? = null
)

sealed class UserInputQueryResult {
    data object Canceled : UserInputQueryResult()

    data class Completed(val text: String) : UserInputQueryResult()
}
