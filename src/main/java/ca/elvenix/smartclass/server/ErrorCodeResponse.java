/*
 * Reply wrapper carrying a message, a status flag, auth token strings and a list of
 * ErrorCodeResponseBean results, with Lombok-generated accessors.
 */
package ca.elvenix.smartclass.server;

import ca.elvenix.smartclass.server.sharedmodels.ErrorCodeResponseBean;

import java.util.List;

import lombok.Data;

@Data
public class ErrorCodeResponse {
	private String message;
	private boolean status;
	private String authToken;
	private String authTokenExpires;
	private List<ErrorCodeResponseBean> result;
}
