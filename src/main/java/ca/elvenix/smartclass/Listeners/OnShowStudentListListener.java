/*
 * Asks for a student list dialog at a position, given the results and selected item.
 */
package ca.elvenix.smartclass.Listeners;

import ca.elvenix.smartclass.server.PreviousHomeWorkModel;

import java.util.List;

public interface OnShowStudentListListener {
    public void showStudentListDialog(int position, List<PreviousHomeWorkModel.ResultBean> dataList, PreviousHomeWorkModel.ResultBean selectedObj);
}
