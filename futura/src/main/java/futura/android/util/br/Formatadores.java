/*
 * A singleton helper that turns Date and Calendar values into display text, a backslash-separated
 * storage text, and day, month and year numbers, and parses those texts back. It also formats
 * decimal values and masks CNPJ and CPF strings. Every date method builds a fresh SimpleDateFormat
 * from a pattern string and the locale given by FuncoesUteis, so no formatter is shared between
 * calls. Storage-to-display conversions parse with the backslash pattern and then reuse the
 * display formatters. The mask methods strip punctuation with removeMascara, check the remaining
 * length, then insert separators at fixed offsets.
 */
package futura.android.util.br;

import android.util.Log;

import futura.android.br.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Formatadores {

    /**
     * Created eagerly when the class loads. The constructor is protected, so code outside the
     * package can only make other instances through subclasses.
     */
    private static final Formatadores ourInstance = new Formatadores();

    protected Formatadores() {
    }

    public static Formatadores getInstance() {
        return ourInstance;
    }

    /**
     * Each call returns a new SimpleDateFormat, so a caller can change its time zone or leniency,
     * or use it on its own thread, without affecting other callers.
     */
    public SimpleDateFormat formatadorData() {
        return new SimpleDateFormat(FuncoesUteis.getString(R.string.format_date), FuncoesUteis.getLocale());
    }

    public SimpleDateFormat formatadorDataHora() {
        return new SimpleDateFormat(FuncoesUteis.getString(R.string.format_date_time), FuncoesUteis.getLocale());
    }

    public SimpleDateFormat formatadorDataHoraMinuto() {
        return new SimpleDateFormat(FuncoesUteis.getString(R.string.format_date_time_minute), FuncoesUteis.getLocale());
    }

    public SimpleDateFormat formatadorDataMesAno() {
        return new SimpleDateFormat(FuncoesUteis.getString(R.string.format_date_month_day), FuncoesUteis.getLocale());
    }

    public SimpleDateFormat formatadorHora() {
        return new SimpleDateFormat(FuncoesUteis.getString(R.string.format_time), FuncoesUteis.getLocale());
    }

    public SimpleDateFormat formatadorHoraMinuto() {
        return new SimpleDateFormat(FuncoesUteis.getString(R.string.format_time_hour_minute), FuncoesUteis.getLocale());
    }

    public String formataData(Date date) {
        return formatadorData().format(date);
    }

    public String formataDataDiaMes(Date date) {
        return formatadorDataMesAno().format(date);
    }

    public String formataDataHora(Date date) {
        return formatadorDataHora().format(date);
    }

    public String formataHora(Date date) {
        return formatadorHora().format(date);
    }

    public String formataHoraMinuto(Date date) {
        return formatadorHoraMinuto().format(date);
    }

    public String formataDataHoraSqlite(Date date) {
        // Backslash is not a pattern letter, so it is written literally: the four year digits, a
        // backslash, 03, a backslash and 05 for day 5 of month 3, followed by the time.
        return new SimpleDateFormat("yyyy\\MM\\dd HH:mm:ss", FuncoesUteis.getLocale()).format(date);
    }

    public String formataDataSqlite(Date date) {
        return new SimpleDateFormat("yyyy\\MM\\dd", FuncoesUteis.getLocale()).format(date);
    }

    /**
     * Formats the Calendar's instant in milliseconds, so the formatter's default time zone
     * applies, not the Calendar's own zone.
     */
    public String formataData(Calendar calendar) {
        return formatadorData().format(calendar.getTimeInMillis());
    }

    /**
     * Throws ParseException when the start of the text does not match the resource pattern; text
     * after a matching prefix is ignored.
     */
    public Date parseData(String strData) throws ParseException {
        return formatadorData().parse(strData);
    }

    public Date parseDateHour(String strData) throws ParseException {
        return formatadorDataHora().parse(strData);
    }

    /**
     * The new calendar has the default time zone and locale and is set to the parsed instant.
     */
    public GregorianCalendar parseDataGregorianCalendar(String strData) throws ParseException {
        Date data = formatadorData().parse(strData);
        GregorianCalendar gregorian = new GregorianCalendar();
        gregorian.setTime(data);
        return gregorian;
    }

    public String formataDataHora(Calendar calendar) {
        return formatadorDataHora().format(calendar.getTimeInMillis());
    }

    /**
     * Formats the two-digit day and parses it back to an int, so 05 becomes 5; the month and year
     * methods below work the same way.
     */
    public int formataDia(Calendar calendar) {
        return Integer.parseInt(new SimpleDateFormat("dd", FuncoesUteis.getLocale()).format(calendar.getTimeInMillis()));
    }

    public int formataMes(Calendar calendar) {
        return Integer.parseInt(new SimpleDateFormat("MM", FuncoesUteis.getLocale()).format(calendar.getTimeInMillis()));
    }

    public int formataAno(Calendar calendar) {
        return Integer.parseInt(new SimpleDateFormat("yyyy", FuncoesUteis.getLocale()).format(calendar.getTimeInMillis()));
    }

    public String formataMesExtenso(Calendar calendar) {
        // Four M's give the full month name in the locale (five give a single letter on Android).
        return new SimpleDateFormat("MMMM", FuncoesUteis.getLocale()).format(calendar.getTimeInMillis());
    }

    public String formataDataHoraSqlite(Calendar calendar) {
        return new SimpleDateFormat("yyyy\\MM\\dd HH:mm:ss", FuncoesUteis.getLocale()).format(calendar.getTimeInMillis());
    }

    public String formataDataSqlite(Calendar calendar) {
        return new SimpleDateFormat("yyyy\\MM\\dd", FuncoesUteis.getLocale())
                .format(calendar.getTimeInMillis());
    }

    /**
     * Dots separate the fields, so day 5 of month 3 starts with 05.03. and ends with the
     * four-digit year.
     */
    public String formataDataDelphi(Date date) {
        return new SimpleDateFormat("dd.MM.yyyy", FuncoesUteis.getLocale()).format(date.getTime());
    }

    /**
     * Converts storage text to display text. Any exception, including a null argument or a
     * mismatched pattern, is logged and the empty string is returned.
     */
    public String formataDataSqliteStringToDate(String s) {
        String ret = "";
        try {
            Date data = new SimpleDateFormat("yyyy\\MM\\dd", FuncoesUteis.getLocale()).parse(s);
            ret = formataData(data);
        } catch (Exception ex) {
            Log.e("[Formatadores]", "[formataDataSqliteStringToDate]", ex);
        }
        return ret;
    }

    /**
     * Only ParseException is caught here, so other failures such as a null argument reach the
     * caller; an unparseable string is logged and gives the empty string.
     */
    public String formataDataHoraSqliteStringToDate(String date_s) {
        String ret = "";
        try {
            Date data = new SimpleDateFormat("yyyy\\MM\\dd HH:mm:ss", FuncoesUteis.getLocale()).parse(date_s);
            ret = formataDataHora(data);
        } catch (ParseException ex) {
            Log.e("[Formatadores]", "[formataDataSqliteStringToDate]", ex);
        }
        return ret;
    }

    /**
     * Any failure from the shared DecimalFormat, such as a null value, yields the empty string
     * instead of an exception.
     */
    public String formataMoeda(Float valor) {
        try {
            return FuncoesUteis.getDecimalFormat().format(valor);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Parses with the same DecimalFormat used for output, so its separators apply; throws
     * ParseException when no number starts the text.
     */
    public Float StringToFloat(String valor) throws ParseException {
        return FuncoesUteis.getDecimalFormat().parse(valor).floatValue();
    }

    /**
     * Float.valueOf expects Java number syntax with a dot as decimal separator, whatever the
     * locale, and throws NumberFormatException otherwise.
     */
    public Float FloatValueOf(String valor) {
        return Float.valueOf(valor);
    }

    public DecimalFormat formataMoeda(){
        return FuncoesUteis.getDecimalFormat();
    }

    /**
     * new DecimalFormat(formato) takes the default locale's symbols, not the locale from
     * FuncoesUteis.
     */
    public String formataMoeda(Float valor, String formato) {
        return new DecimalFormat(formato).format(valor);
    }

    public DecimalFormat formataMoeda(String formato){
        return new DecimalFormat(formato);
    }

    /**
     * Needs exactly 14 characters once trimmed and stripped; for example 12345678000195 becomes
     * 12.345.678/0001-95. Characters that removeMascara keeps, such as letters, still count toward
     * the length, and null input fails on trim.
     */
    public String CNPJsetmask(String cnpj) throws Exception {
        cnpj = removeMascara(cnpj.trim());
        if (cnpj.length() == 14) {
            cnpj = cnpj.substring(0, 2) + "." + cnpj.substring(2, 5) + "." + cnpj.substring(5, 8) + "/" + cnpj.substring(8, 12) + "-" + cnpj.substring(12, 14);
            return cnpj;
        } else
            throw new Exception(FuncoesUteis.getString(R.string.cnpj_invalido));
    }

    /**
     * Same flow with 11 characters: 12345678909 becomes 123.456.789-09, and any other length
     * throws with the cpf_invalido message.
     */
    public String CPFsetmask(String cpf) throws Exception {
        cpf = removeMascara(cpf.trim());
        if (cpf.length() == 11) {
            cpf = cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9, 11);
            return cpf;
        } else
            throw new Exception(FuncoesUteis.getString(R.string.cpf_invalido));
    }

    /*Cnpj é 14, Cpf é 11, vazio retorna vazio*/
    public String CNPJ_CPFSetMask(String cnpj_cpf) throws Exception {
        String ret;
        cnpj_cpf = removeMascara(cnpj_cpf.trim());
        // Dispatches on the stripped length. The mask method called strips the text again, which
        // changes nothing on text that is already clean.
        switch (cnpj_cpf.length()) {
            case 0:
                ret = "";
                break;
            case 11:
                ret = CPFsetmask(cnpj_cpf);
                break;
            case 14:
                ret = CNPJsetmask(cnpj_cpf);
                break;
            default:
                throw new Exception(FuncoesUteis.getString(R.string.cnpj_cpf_invalido));
        }
        return ret;
    }

    /**
     * True when anything remains after stripping, so text made only of spaces and separators
     * counts as empty.
     */
    public Boolean CampoSemMascaraValido(String cnpj_cpf) {
        if (removeMascara(cnpj_cpf).length() > 0)
            return true;
        else
            return false;
    }

    public String removeMascara(String valor) {
        // Removes spaces, dots, hyphens, slashes and parentheses anywhere in the text, and keeps
        // every other character; for example (11) 98765-4321 becomes 11987654321.
        return valor.replace(" ", "").replace(".", "").replace("-", "").replace("/", "").replace("(", "").replace(")", "").trim();
    }
}
