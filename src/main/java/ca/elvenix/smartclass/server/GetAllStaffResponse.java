/*
 * Carries a message, a status flag, auth token details and a list of StaffDetailsBean; @Data adds
 * accessors, though the public result list is also reachable directly.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.StaffDetailsBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetAllStaffResponse implements Serializable {
    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    public List<StaffDetailsBean> result;
}
