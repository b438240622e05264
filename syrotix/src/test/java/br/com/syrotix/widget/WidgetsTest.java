/*
 * Builds the custom currency text views and popup menu inside a Robolectric activity and checks
 * how they react to layout attributes and clicks. The currency tests compare text size, bold style
 * and colour with the app's own dimension and colour resources, passing attributes through
 * Robolectric's attribute set builder. The popup test uses a two-line platform layout as the menu
 * items, binds one item to an action, then toggles visibility, enabled state, colour and text by
 * view id.
 */
package br.com.syrotix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.com.syrotix.genericmodel.R;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Resolves a colour resource to the ARGB int that getCurrentTextColor returns, so colours
     * compare as plain ints.
     */
    private int cor(int corRes) {
        return ContextCompat.getColor(activity, corRes);
    }

    private float tamanho(int dimenRes) {
        return activity.getResources().getDimension(dimenRes);
    }

    /**
     * Tests only the BOLD bit of the typeface style, so a bold-italic face also counts as bold.
     */
    private static boolean negrito(TextView texto) {
        return (texto.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    @Test
    public void currencyTextsTomamTamanhoNegritoECorDosAtributos() {
        // Without attributes: text_size_4, bold, color_on_surface.
        CurrencyTextView padrao = new CurrencyTextView(activity);
        assertEquals(tamanho(R.dimen.text_size_4), padrao.getTextSize(), 0.01f);
        assertTrue(negrito(padrao));
        assertEquals(cor(R.color.color_on_surface), padrao.getCurrentTextColor());

        // "large" maps to text_size_5, bold can be switched off, and highlighted selects
        // colorPrimary.
        CurrencyTextView destacado = new CurrencyTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.currencyTextSize, "large")
                .addAttribute(R.attr.bold, "false")
                .addAttribute(R.attr.highlighted, "true").build());
        assertEquals(tamanho(R.dimen.text_size_5), destacado.getTextSize(), 0.01f);
        assertFalse(negrito(destacado));
        assertEquals(cor(R.color.colorPrimary), destacado.getCurrentTextColor());

        // colordefault wins over highlighted.
        CurrencyTextView corPadrao = new CurrencyTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.currencyTextSize, "small")
                .addAttribute(R.attr.highlighted, "true")
                .addAttribute(R.attr.colordefault, "true").build());
        // "small" maps to text_size_3.
        assertEquals(tamanho(R.dimen.text_size_3), corPadrao.getTextSize(), 0.01f);
        assertEquals(cor(R.color.color_default), corPadrao.getCurrentTextColor());

        // The white variant keeps white text even when highlighted is set, while size and bold
        // follow the same attributes.
        CurrencyTextViewWhite branco = new CurrencyTextViewWhite(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.currencyTextSize, "small")
                .addAttribute(R.attr.bold, "false")
                .addAttribute(R.attr.highlighted, "true").build());
        assertEquals(tamanho(R.dimen.text_size_3), branco.getTextSize(), 0.01f);
        assertFalse(negrito(branco));
        assertEquals(cor(R.color.white), branco.getCurrentTextColor());
        assertTrue(negrito(new CurrencyTextViewWhite(activity)));
    }

    @Test
    public void customPopupMenuFechaEChamaAAcaoUmaVezNoDuploCliqueEAlteraOsItens() {
        View ancora = new View(activity);
        activity.setContentView(ancora);
        final List<String> acoes = new ArrayList<>();
        // The action is a Kotlin function type, so the Java lambda must return Unit.INSTANCE; the
        // anonymous subclass supplies the item layout.
        CustomPopupMenu<String> menu = new CustomPopupMenu<String>(ancora, item -> {
            acoes.add(item);
            return Unit.INSTANCE;
        }) {
            @Override
            protected int getPopupItemsLayoutRes() {
                return android.R.layout.simple_list_item_2;
            }
        };
        PopupWindow popup = menu.getPopupWindow();
        TextView editar = popup.getContentView().findViewById(android.R.id.text1);
        TextView excluir = popup.getContentView().findViewById(android.R.id.text2);
        // The item layout sits directly inside the view with id menu_item: text1's parent is the
        // layout root, and that root's parent is menu_item.
        assertSame(popup.getContentView().findViewById(R.id.menu_item), ((View) editar.getParent()).getParent());

        menu.bindViewWithMenuItem(android.R.id.text1, "editar");
        menu.show();
        assertTrue(popup.isShowing());
        // Two quick clicks: the first dismisses the popup and runs the action, the second is
        // ignored, leaving one entry.
        editar.performClick();
        editar.performClick();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("editar"), acoes);
        // After one second of main-looper time the same view accepts a click again and runs the
        // action even though the popup is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editar.performClick();
        assertEquals(Arrays.asList("editar", "editar"), acoes);

        // Each setter acts on the view with the given id in the popup's content; changecolor takes
        // a colour resource id, which ends up as the resolved colour.
        menu.visibleMenuItem(android.R.id.text2, false);
        assertEquals(View.GONE, excluir.getVisibility());
        menu.visibleMenuItem(android.R.id.text2, true);
        assertEquals(View.VISIBLE, excluir.getVisibility());
        menu.enableMenuItem(android.R.id.text1, false);
        assertFalse(editar.isEnabled());
        menu.changecolor(android.R.id.text1, R.color.colorPrimary);
        assertEquals(cor(R.color.colorPrimary), editar.getCurrentTextColor());
        menu.changeText(android.R.id.text2, "Excluir");
        assertEquals("Excluir", excluir.getText().toString());
    }
}
