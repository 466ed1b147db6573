package ca.elvenix.smartclass.incidents.model;

import android.view.View;

/**
 * Click callback of the medical-history lists: the clicked view and its adapter position.
 */
public interface RecyclerviewClickListener {
    void oneditClick(View view, int position);
}
