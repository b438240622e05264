/*
 * Works like CurrencyTextView, reading size, highlight and bold settings from the CurrencyText
 * styleable. The difference is that it reads no colordefault flag and always sets the text colour
 * to white.
 */
package br.com.syrotix.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import br.com.syrotix.extensions.getBooleanAttribute
import br.com.syrotix.genericmodel.R

class CurrencyTextViewWhite @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val currencyTextSize: CurrencyTextSize
    val isHighlighted: Boolean
    val isBold: Boolean


    init {
        currencyTextSize = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CurrencyText,
            0,
            0
        ).run {
            try {
                // The integer is an index into CurrencyTextSize that defaults to MEDIUM's ordinal.
                // Recycling in finally frees the TypedArray even if the lookup throws.
                CurrencyTextSize.values()[getInteger(
                    R.styleable.CurrencyText_currencyTextSize,
                    CurrencyTextSize.MEDIUM.ordinal
                )]
            } finally {
                recycle()
            }
        }

        isHighlighted = context.theme.getBooleanAttribute(
            attrs,
            R.styleable.CurrencyText,
            R.styleable.CurrencyText_highlighted
        )
        isBold = context.theme.getBooleanAttribute(
            attrs,
            R.styleable.CurrencyText,
            R.styleable.CurrencyText_bold,
            true
        )


        setTypeface(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        // The pixel unit is used because getDimension returns a value already scaled to pixels.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(currencyTextSize.dimenRes)
        )
        // White is applied regardless of any flag read above.
        setTextColor(ContextCompat.getColor(context, R.color.white))
    }

}
