/*
 * Opens InputQueryDialogFragment on a plain AppCompatActivity and checks what the dialog shows and
 * which results reach the callback.
 */
package br.com.syrotix.view.fragment.dialog.common

import android.content.DialogInterface
import android.os.Looper
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RobolectricTestRunner
import br.com.syrotix.architecture.UserInputQueryConfig
import br.com.syrotix.architecture.UserInputQueryResult
import br.com.syrotix.architecture.UserInputQueryType
import br.com.syrotix.genericmodel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InputQueryDialogFragmentTest {

    /**
     * Created per test instance, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val results = mutableListOf<UserInputQueryResult>()

    private fun open(config: UserInputQueryConfig): AlertDialog {
        val fragment = InputQueryDialogFragment.newInstance(config) { results.add(it) }
        fragment.show(activity.supportFragmentManager, "query")
        // Idling runs the fragment transaction, so the fragment's dialog exists before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.dialog as AlertDialog
    }

    @Test
    fun showsTheConfigAndHandsBackOneResult() {
        // The initial text "12345" is cut to 3 characters, and INTEGER yields a plain number input
        // type with no flags.
        val dialog = open(UserInputQueryConfig("Quantidade", UserInputQueryType.INTEGER, 3, "12345"))
        val edit = dialog.findViewById<EditText>(R.id.etComments)!!
        assertEquals("Quantidade", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit.inputType)
        assertEquals("123", edit.text.toString())
        edit.setText("7")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // OK hands back exactly one Completed result carrying the edited text.
        assertEquals(listOf(UserInputQueryResult.Completed("7")), results)

        results.clear()
        // The negative button and a cancel each end in a single Canceled result.
        open(UserInputQueryConfig("Obs")).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        open(UserInputQueryConfig("Obs")).cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(UserInputQueryResult.Canceled, UserInputQueryResult.Canceled), results)
    }
}
