/*
 * Input filter for number fields that keeps the typed value within min and max, both included.
 * An edit whose result would fall outside the range is dropped, so the field keeps its old text.
 */
package ca.elvenix.smartclass.Utilities;

import android.text.InputFilter;
import android.text.Spanned;

public class MinMaxFilter implements InputFilter {

    private final double min;
    private final double max;

    public MinMaxFilter(double min, double max) {
        // Accepts the bounds in either order.
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
    }

    /**
     * Builds the text the edit would leave and accepts it when it is empty, an unfinished number
     * ("." or "-") or a number within the range; anything else is rejected with "". A lone "." still
     * gets through, so a caller that parses the text must expect it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.equals(".") || (result.equals("-") && min < 0)) {
            return null;
        }
        // Plain decimals only; parseDouble alone would also take "1e2", "NaN" or "5d".
        if (!result.matches("-?\\d*\\.?\\d*")) {
            return "";
        }
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // "-." and the like: reject the edit
        }
        return "";
    }
}
