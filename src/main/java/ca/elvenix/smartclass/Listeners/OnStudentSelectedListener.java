/*
 * Passes an all-selected flag with the list of chosen strings.
 */
package ca.elvenix.smartclass.Listeners;

import java.util.List;

public interface OnStudentSelectedListener {
    public void onStudentSelected(boolean isAllSelected, List<String> slBeanList);
}
