/*
 * Displays currency values in a text view whose size, weight and colour are set once from
 * attributes of the CurrencyText styleable. The init block reads a size enum and three boolean
 * flags and then applies them. Because the flags are read-only and applied only here, they cannot
 * be changed after construction.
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

class CurrencyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val currencyTextSize: CurrencyTextSize
    val isHighlighted: Boolean
    val isBold: Boolean
    val isColorDefault: Boolean

    init {
        currencyTextSize = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CurrencyText,
            0,
            0
        ).run {
            try {
                // The stored integer is used as an index into CurrencyTextSize and defaults to
                // MEDIUM's ordinal, 1. For example, a value of 2 selects LARGE and therefore
                // text_size_5.
                CurrencyTextSize.values()[getInteger(
                    R.styleable.CurrencyText_currencyTextSize,
                    CurrencyTextSize.MEDIUM.ordinal
                )]
            } finally {
                // Recycling in finally releases the TypedArray even when the index lookup throws.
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
        isColorDefault = context.theme.getBooleanAttribute(
            attrs,
            R.styleable.CurrencyText,
            R.styleable.CurrencyText_colordefault,
            false
        )


        setTypeface(typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        // getDimension already returns pixels, so the unit is PX to avoid scaling the value a
        // second time.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(currencyTextSize.dimenRes)
        )
        // colordefault takes precedence over highlighted. With both true the colour is
        // color_default, with only highlighted it is colorPrimary, and otherwise it is
        // color_on_surface.
        setTextColor(
            ContextCompat.getColor(
                context,
                if (isColorDefault) R.color.color_default
                else if (isHighlighted) R.color.colorPrimary
                else R.color.color_on_surface
            )
        )
    }

}
