/*
 * Checks Formatadores on one fixed date and sample values: date and date-time text in dd/MM/yyyy,
 * a backslash-separated SQLite form and parsing both back, currency with dot grouping and comma
 * decimals, and CPF/CNPJ masking, including the error for an invalid value.
 */
package futura.android.util.br;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.robolectric.RobolectricTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class FormatadoresTest {

    private final Formatadores f = Formatadores.getInstance();

    @Test
    public void formataDatasMoedaEMascaras() throws Exception {
        // Months are zero-based in GregorianCalendar, so 4 is May and the date reads 07/05/2024
        // 09:05:03.
        Date data = new GregorianCalendar(2024, 4, 7, 9, 5, 3).getTime();

        assertEquals("07/05/2024", f.formataData(data));
        assertEquals("07/05/2024 09:05:03", f.formataDataHora(data));
        // The Java literal doubles the backslash; the text itself is 2024\05\07.
        assertEquals("2024\\05\\07", f.formataDataSqlite(data));
        assertEquals("2024\\05\\07 09:05:03", f.formataDataHoraSqlite(data));
        assertEquals("07/05/2024", f.formataDataSqliteStringToDate("2024\\05\\07"));
        assertEquals("07/05/2024 09:05:03", f.formataDataHoraSqliteStringToDate("2024\\05\\07 09:05:03"));
        assertEquals(data, f.parseDateHour("07/05/2024 09:05:03"));

        // 1234.5 gets a dot for thousands and always two decimals, and StringToFloat reads that
        // text back exactly.
        assertEquals("1.234,50", f.formataMoeda(1234.5f));
        assertEquals(1234.5f, f.StringToFloat("1.234,50"), 0f);

        assertEquals("111.222.333-44", f.CNPJ_CPFSetMask("11122233344"));
        // An already masked CNPJ with a trailing space comes back masked without the space.
        assertEquals("11.222.333/4444-55", f.CNPJ_CPFSetMask("11.222.333/4444-55 "));
        assertEquals("", f.CNPJ_CPFSetMask(""));
        try {
            // "123.456" must throw with the cnpj_cpf_invalido text as its message; fail() runs
            // only if no exception comes.
            f.CNPJ_CPFSetMask("123.456");
            fail();
        } catch (Exception e) {
            assertEquals(FuncoesUteis.getString(futura.android.br.R.string.cnpj_cpf_invalido), e.getMessage());
        }
    }
}
