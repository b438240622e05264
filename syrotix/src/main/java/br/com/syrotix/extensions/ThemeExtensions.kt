/*
 * Reads one boolean styleable attribute and recycles the obtained TypedArray, even when reading it
 * throws.
 */
package br.com.syrotix.extensions

import android.content.res.Resources
import android.util.AttributeSet

/**
 * Lê um atributo booleano de [styleable] em [attrs] (ou do tema), devolvendo [default] quando ele
 * não foi informado.
 */
fun Resources.Theme.getBooleanAttribute(
    attrs: AttributeSet?,
    styleable: IntArray,
    index: Int,
    default: Boolean = false
): Boolean {
    // Both default-style arguments are 0, so only attrs and the theme itself supply the value.
    val typedArray = obtainStyledAttributes(attrs, styleable, 0, 0)
    try {
        return typedArray.getBoolean(index, default)
    } finally {
        typedArray.recycle()
    }
}
