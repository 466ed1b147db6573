/*
 * Callback that receives the boolean passed by setSubmitEnable in SendRequestAdapter.
 */
package ca.elvenix.smartclass.teachergroupchat;

public interface SetStaffSelectedListener {
    void onSetStaffSelected(boolean isSelect);
}
