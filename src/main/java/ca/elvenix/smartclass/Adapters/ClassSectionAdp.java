package ca.elvenix.smartclass.Adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Single-choice list of class sections for the section picker; the rows, getValueforPosition and
 * getIndexByProperty are SubjectAdp's.
 */
public class ClassSectionAdp extends SubjectAdp {

    public ClassSectionAdp(Context context, ArrayList<String> values) {
        super(context, values);
    }
}
