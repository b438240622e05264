/*
 * Checks that ViewBinderZebrado stripes alternate list rows: odd positions get the theme's
 * itemSelected colour at low alpha, even positions stay clear, and a striped view reused for an
 * even position loses its stripe. It uses a real SimpleCursorAdapter over a three-row
 * MatrixCursor, so the binder runs through the adapter's normal binding.
 */
package futura.android.util.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import futura.android.br.R;

@RunWith(RobolectricTestRunner.class)
public class ViewBinderZebradoTest {

    @Test
    public void linhasImparesRecebemAFaixaDoTema() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TypedValue itemSelected = new TypedValue();
        // The stripe colour comes from the theme, so the test first makes sure itemSelected
        // resolves.
        assertTrue(activity.getTheme().resolveAttribute(R.attr.itemSelected, itemSelected, true));

        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "nome"});
        cursor.addRow(new Object[]{1, "Ana"});
        cursor.addRow(new Object[]{2, "Bruno"});
        cursor.addRow(new Object[]{3, "Carla"});
        // Only nome is bound, to text1; the binder is set before any getView, so every row passes
        // through it.
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(activity, android.R.layout.simple_list_item_2,
                cursor, new String[]{"nome"}, new int[]{android.R.id.text1}, 0);
        adapter.setViewBinder(new ViewBinderZebrado());
        ListView lista = new ListView(activity);

        // Position 0 counts as even and position 1 as odd.
        View par = adapter.getView(0, null, lista);
        View impar = adapter.getView(1, null, lista);
        assertEquals("Ana", ((TextView) par.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Bruno", ((TextView) impar.findViewById(android.R.id.text1)).getText().toString());
        // An unstriped row may have no background at all or a fully transparent one.
        assertTrue(par.getBackground() == null || par.getBackground().getAlpha() == 0);
        int faixa = ((ColorDrawable) impar.getBackground()).getColor();
        // Only the RGB part is compared, because the binder changes the alpha.
        assertEquals(itemSelected.data & 0xFFFFFF, faixa & 0xFFFFFF);
        // setAlpha(20) on the colour gives an alpha of about 20 of 255.
        assertEquals(20, Color.alpha(faixa), 1);

        // A striped row reused for an even position loses the stripe.
        assertEquals(0, adapter.getView(2, impar, lista).getBackground().getAlpha());
    }
}
