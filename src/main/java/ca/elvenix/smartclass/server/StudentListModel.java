package ca.elvenix.smartclass.server;

/**
 * Student list response. It is the same response as GetStudentsList (a list of
 * StudentAcademicBean), so it adds nothing to it.
 */
public class StudentListModel extends GetStudentsList {
}
