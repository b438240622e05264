/*
 * Inflates the generated DialogCadastroClienteBinding inside a Robolectric activity and checks
 * that its fields point at views in the inflated tree. It then removes one required view and
 * checks that bind fails with a message naming that view's resource id.
 */
package br.com.syrotix.databinding

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RobolectricTestRunner
import br.com.syrotix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class DialogCadastroClienteBindingTest {

    @Test
    fun bindsTheRealLayoutAndNamesAMissingId() {
        // setup() runs the activity through its lifecycle, so it can serve as the context whose
        // layoutInflater inflates the binding.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = DialogCadastroClienteBinding.inflate(activity.layoutInflater)
        val root = binding.root
        // The top bar's parent being the root shows it sits directly under the root view, not
        // inside a nested group.
        assertSame(root, binding.dialogCadastroClienteTopBar.parent)
        assertSame(binding.dialogCadastroClienteEstadoSpinner, root.findViewById(R.id.dialog_cadastro_cliente_estado_spinner))

        (binding.dialogCadastroClienteCepText.parent as ViewGroup).removeView(binding.dialogCadastroClienteCepText)
        // bind looks each required view up again in the given tree. With the cep text view removed
        // that lookup finds nothing, so bind throws instead of returning a binding.
        val e = assertThrows(NullPointerException::class.java) { DialogCadastroClienteBinding.bind(root) }
        assertEquals("Missing required view with ID: br.com.syrotix:id/dialog_cadastro_cliente_cep_text", e.message)
    }
}
