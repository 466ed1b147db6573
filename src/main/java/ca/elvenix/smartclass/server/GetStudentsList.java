/*
 * Serializable Lombok data holder that carries a list of StudentAcademicBean results with a status
 * flag, message, auth token and token expiry string.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.StudentAcademicBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetStudentsList implements Serializable{

    private String message;
    private boolean status;
    private String authToken,authTokenExpires;
    private List<StudentAcademicBean> result;

}
