package br.com.syrotix.widget

import androidx.annotation.DimenRes

import br.com.syrotix.genericmodel.R

/**
 * Tamanhos de texto disponíveis para exibir os valores monetários.
 */
enum class CurrencyTextSize(@DimenRes val dimenRes: Int) {
    /**
     * Keep this order: the views pick a size by ordinal from the currencyTextSize attribute.
     */
    SMALL(R.dimen.text_size_3),
    MEDIUM(R.dimen.text_size_4),
    LARGE(R.dimen.text_size_5)
}
