/*
 * Converts between a model value and view text with one DateFormat, for UiBinder.
 */
package bindroid.converters;

import java.text.DateFormat;
import java.text.ParsePosition;

/**
 * Model value to view text through the format (null gives ""), and view text back to a value
 * (text that does not parse gives null).
 */
public class ToStringConverter {

    private final DateFormat mFormat;

    public ToStringConverter(DateFormat format) {
        mFormat = format;
    }

    public String convertToTarget(Object value) {
        return value == null ? "" : mFormat.format(value);
    }

    public Object convertToSource(String text) {
        // Parsing from index 0 with a ParsePosition returns null instead of throwing. Text after a
        // date that parses is ignored.
        return mFormat.parse(text, new ParsePosition(0));
    }
}
