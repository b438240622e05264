/*
 * Exercises the custom views in a Robolectric activity: CheckableCardView toggling and greying its
 * children, ChipView cutting long text and reporting its close button, the circle and oval
 * overlays leaving a clear hole in a dark layer, Getlookup and GetlookupDate reading XML
 * attributes, KeyBoard typing into an input connection, and ParallaxScrollView stretching its zoom
 * view and animating it back. Attribute sets are built in code, so XML inflation is not needed.
 */
package futura.android.util.br.customizacoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import futura.android.br.R;

@RunWith(RobolectricTestRunner.class)
public class ControlesTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so the views get a themed
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void checkableCardViewAlternaPeloCliqueEAcinzentaQuandoDesabilitado() {
        // The text and icon sit two levels below the card, inside a frame and a row, so setEnabled
        // must reach nested children.
        CheckableCardView card = new CheckableCardView(activity);
        FrameLayout frame = new FrameLayout(activity);
        LinearLayout linha = new LinearLayout(activity);
        TextView texto = new TextView(activity);
        ImageView icone = new ImageView(activity);
        linha.addView(texto);
        linha.addView(icone);
        frame.addView(linha);
        card.addView(frame);
        // BLUE is the colour restored to text and icon when the card is enabled again.
        card.setColorOriginal(Color.BLUE);
        final List<Boolean> vistos = new ArrayList<>();
        // The listener records isChecked at click time; the result [true, false] shows the toggle
        // happens before the listener runs.
        card.setOnClickListener(v -> vistos.add(card.isChecked()));

        card.performClick();
        assertTrue(card.isChecked());
        // The checked flag must also show in the drawable state, so state-based backgrounds follow
        // it.
        assertTrue(temEstado(card.getDrawableState(), android.R.attr.state_checked));
        card.performClick();
        assertFalse(card.isChecked());
        assertFalse(temEstado(card.getDrawableState(), android.R.attr.state_checked));
        assertEquals(Arrays.asList(true, false), vistos);

        // Disabled means GRAY text and a GRAY SRC_ATOP filter on the image; enabling puts the
        // original colour back on both.
        card.setEnabled(false);
        assertEquals(Color.GRAY, texto.getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP), icone.getColorFilter());
        card.setEnabled(true);
        assertEquals(Color.BLUE, texto.getCurrentTextColor());
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP), icone.getColorFilter());
    }

    @Test
    public void chipViewCortaOTextoMostraOIconeEAvisaOFechar() {
        ChipView chip = new ChipView(activity);
        ImageView icone = chip.findViewById(R.id.ChipView_ivIcon);
        // The 21-character text keeps its first 15 characters, "Vinte caractere", plus "...";
        // "Quinze letras!!" has exactly 15 and stays whole.
        chip.setText("Vinte caracteres aqui");
        assertEquals("Vinte caractere...", chip.getText());
        chip.setText("Quinze letras!!");
        assertEquals("Quinze letras!!", chip.getText());
        // The icon is hidden by default, shown once a drawable id is set, and hidden again by id
        // 0.
        assertEquals(View.GONE, icone.getVisibility());
        chip.setIcon(R.drawable.ic_getlookup_calendario_view);
        assertEquals(View.VISIBLE, icone.getVisibility());
        assertNotNull(icone.getDrawable());
        chip.setIcon(0);
        assertEquals(View.GONE, icone.getVisibility());
        final int[] fechou = {0};
        chip.setOnCloseClickListener(v -> fechou[0]++);
        // One click on the close button reaches the listener exactly once.
        chip.findViewById(R.id.ChipView_ivClose).performClick();
        assertEquals(1, fechou[0]);

        // Text and icon given as attributes go through the same path: "Filial Centro Norte" (19
        // characters) is cut to 15 plus "...", and the icon shows.
        ChipView doXml = new ChipView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.customChipText, "Filial Centro Norte")
                .addAttribute(R.attr.customChipIcon, "@drawable/ic_getlookup_calendario_view").build());
        assertEquals("Filial Centro N...", doXml.getText());
        assertEquals(View.VISIBLE, doXml.findViewById(R.id.ChipView_ivIcon).getVisibility());
    }

    /**
     * NATIVE graphics mode draws real pixels, which the assertions read back from the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void overlaysEscurecemTudoMenosOCirculoEOOvalDoCentro() {
        // The dark layer is black at alpha 99; a clear pixel has alpha 0.
        int escuro = Color.argb(99, 0, 0, 0);
        // With a 20 px radius centred at (50, 50): (50, 33) is 17 px away and clear, (50, 25) is
        // 25 px away and dark, and the corner is dark.
        CircleOverlayView circulo = new CircleOverlayView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radius, "20px").build());
        Bitmap b = desenha(circulo, 100, 100);
        assertEquals(escuro, b.getPixel(3, 3));
        assertEquals(escuro, b.getPixel(50, 25));
        assertEquals(0, Color.alpha(b.getPixel(50, 50)));
        assertEquals(0, Color.alpha(b.getPixel(50, 33)));
        // A new layout rebuilds the overlay at the new size.
        b = desenha(circulo, 200, 200);
        // At 200 by 200 the centre moves to (100, 100) and the far corner is covered.
        assertEquals(escuro, b.getPixel(190, 190));
        assertEquals(0, Color.alpha(b.getPixel(100, 100)));

        // The tested points fit an opening about 80 px wide and 20 px tall: (15, 50), 35 px
        // sideways from the centre, is clear, while (50, 35), 15 px above, is dark.
        OvalOverlayView oval = new OvalOverlayView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radiusWidth, "80px").addAttribute(R.attr.radiusHeight, "20px").build());
        b = desenha(oval, 100, 100);
        assertEquals(escuro, b.getPixel(3, 3));
        assertEquals(escuro, b.getPixel(50, 35));
        assertEquals(0, Color.alpha(b.getPixel(50, 50)));
        assertEquals(0, Color.alpha(b.getPixel(15, 50)));
    }

    /**
     * Exact measure specs force the given size, and layout must run before draw so the view draws
     * at that size.
     */
    private static Bitmap desenha(View view, int largura, int altura) {
        view.measure(View.MeasureSpec.makeMeasureSpec(largura, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(altura, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, largura, altura);
        Bitmap bitmap = Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void getlookupLeOsAtributosDoXmlEPassaOCliqueDaViewAuxiliar() {
        Getlookup lookup = new Getlookup(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.editTextHint, "Cliente")
                .addAttribute(R.attr.textViewText, "Nenhum cliente")
                .addAttribute(R.attr.textSizeEditText, "22").build());
        assertEquals("Cliente", lookup.getTextInputLayout().getHint().toString());
        assertEquals("Nenhum cliente", lookup.getAutoFitTextViewText());
        // textSizeEditText "22" is applied as 22 sp, so it is compared with the scaled pixel size.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                activity.getResources().getDisplayMetrics()), lookup.getEditText().getTextSize(), 0.01f);
        lookup.setEditTextText("42");
        assertEquals("42", lookup.getEditTextText());
        lookup.setAutoFitTextViewText("Maria");
        assertEquals("Maria", lookup.getAutoFitTextViewText());

        final View[] clicado = {null};
        lookup.setOnClickListener(v -> clicado[0] = v);
        // A click on the auxiliary view reaches the lookup's own listener, with the lookup itself
        // as the clicked view.
        lookup.getAuxView().performClick();
        assertSame(lookup, clicado[0]);
    }

    @Test
    public void getlookupDateMostraADataComOuSemHoraEADicaDoXml() {
        GetlookupDate data = new GetlookupDate(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(R.attr.editTextHint, "Validade").build());
        // The hint from editTextHint ends up on the TextInputLayout.
        assertEquals("Validade", data.getTextInputLayout().getHint().toString());
        Calendar natal = Calendar.getInstance();
        natal.set(2024, Calendar.DECEMBER, 25, 14, 30);
        data.setDate(natal.getTime());
        // By default the date shows with hours and minutes; after setMostrarHora(false), setDate
        // is called again and the text drops the time.
        assertEquals("25/12/2024 14:30", data.getEditTextText());
        data.setMostrarHora(false);
        data.setDate(natal.getTime());
        assertEquals("25/12/2024", data.getEditTextText());

        // Built from code, without attributes.
        GetlookupDate doCodigo = new GetlookupDate(activity);
        // Without attributes the default still includes the time.
        doCodigo.setDate(natal.getTime());
        assertEquals("25/12/2024 14:30", doCodigo.getEditTextText());
        // No autofit view is built: its text reads empty and setting it changes nothing.
        doCodigo.setAutoFitTextViewText("Maria");
        assertEquals("", doCodigo.getAutoFitTextViewText());
    }

    @Test
    public void keyBoardDigitaEApagaSomenteComInputConnection() {
        // The clicks on 5 and backspace before any input connection leave no trace, as the later
        // text holds only 1, 0 and 9.
        KeyBoard teclado = new KeyBoard(activity);
        EditText campo = new EditText(activity);
        teclado.findViewById(R.id.button_5).performClick();
        teclado.findViewById(R.id.button_backspace).performClick();

        teclado.setInputConnection(campo.onCreateInputConnection(new EditorInfo()));
        // 1, 0, 9 give "109"; backspace removes the last character giving "10"; 7 gives "107";
        // with "07" selected (1 to 3) backspace deletes the selection, leaving "1".
        for (int id : new int[]{R.id.button_1, R.id.button_0, R.id.button_9}) {
            teclado.findViewById(id).performClick();
        }
        assertEquals("109", campo.getText().toString());
        teclado.findViewById(R.id.button_backspace).performClick();
        assertEquals("10", campo.getText().toString());
        teclado.findViewById(R.id.button_7).performClick();
        campo.setSelection(1, 3);
        teclado.findViewById(R.id.button_backspace).performClick();
        assertEquals("1", campo.getText().toString());
    }

    @Test
    public void parallaxCresceAteOMaximoNoArrastoDoTopoEVoltaAoSoltar() {
        ParallaxScrollView scroll = new ParallaxScrollView(activity);
        LinearLayout conteudo = new LinearLayout(activity);
        conteudo.setOrientation(LinearLayout.VERTICAL);
        View zoom = new View(activity);
        // The zoom view rests at 100 px above 3000 px of filler, so the scroll sits at its top
        // while dragged.
        conteudo.addView(zoom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        conteudo.addView(new View(activity), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3000));
        scroll.addView(conteudo);
        scroll.setZoomView(zoom);
        activity.setContentView(scroll);
        // Running the main looper lets layout finish before heights are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, zoom.getHeight());

        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // Drags 1200 px downward from the top in 40 px steps, idling after each move so each new
        // height is laid out.
        for (int y = 140; y <= 1300; y += 40) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The maximum is twice the resting height times the zoom ratio 2.
        assertEquals(400, zoom.getHeight());

        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 1300, 0));
        // Releasing starts a ResetAnimimation on the zoom view: at its start time the height is
        // still 400, and 300 ms later it is back to the resting 100.
        Animation volta = zoom.getAnimation();
        assertTrue(volta instanceof ParallaxScrollView.ResetAnimimation);
        volta.getTransformation(t, new Transformation());
        assertEquals(400, zoom.getLayoutParams().height);
        volta.getTransformation(t + 300, new Transformation());
        assertEquals(100, zoom.getLayoutParams().height);
    }

    /**
     * Linear search for one state in the drawable state array.
     */
    private static boolean temEstado(int[] estados, int estado) {
        for (int e : estados) if (e == estado) return true;
        return false;
    }
}
