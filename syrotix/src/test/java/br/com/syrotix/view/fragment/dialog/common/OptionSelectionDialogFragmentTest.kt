/*
 * Opens the option dialog on a Robolectric activity, drives its single-choice list and buttons,
 * and checks what the callback given to newInstance receives. Each open() builds a new fragment
 * whose callback appends to the shared results list, so the list is cleared between dialogs.
 */
package br.com.syrotix.view.fragment.dialog.common

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RobolectricTestRunner
import br.com.syrotix.architecture.OptionSelectionConfig
import br.com.syrotix.architecture.OptionSelectionResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptionSelectionDialogFragmentTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val results = mutableListOf<OptionSelectionResult>()

    private fun open(): AlertDialog {
        val config = OptionSelectionConfig("Frete", arrayOf("CIF", "FOB", "Sem frete"))
        val fragment = OptionSelectionDialogFragment.newInstance(config) { results.add(it) }
        fragment.show(activity.supportFragmentManager, "option")
        // show() commits the fragment asynchronously; idling the main looper runs that commit so
        // fragment.dialog exists before the cast.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.dialog as AlertDialog
    }

    @Test
    fun preselectsTheFirstAndHandsBackOneResult() {
        val dialog = open()
        val list = dialog.listView
        assertEquals(listOf("CIF", "FOB", "Sem frete"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        assertEquals(0, list.checkedItemPosition)
        // Position 2 is "Sem frete"; the expected Completed(2) shows the result carries the index,
        // not the label.
        list.performItemClick(list.getChildAt(2), 2, 2)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(OptionSelectionResult.Completed(2)), results)

        results.clear()
        // A second dialog on the same activity; the negative button yields Canceled instead of a
        // Completed.
        open().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(OptionSelectionResult.Canceled), results)
    }
}
