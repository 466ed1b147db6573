/*
 * Argument-free signal that the total marks need updating.
 */
package ca.elvenix.smartclass.ReportCard;

public interface MarksUpdateListener {
    void updateTotalMarks();
}
