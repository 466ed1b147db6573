package ca.elvenix.smartclass.Adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * Single-choice list of grade names for the grade picker; the rows, getValueforPosition and
 * getIndexByProperty are SubjectAdp's.
 */
public class GradeListAdp extends SubjectAdp {

    public GradeListAdp(Context context, ArrayList<String> values) {
        super(context, values);
    }
}
