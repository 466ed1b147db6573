package ca.elvenix.smartclass.ws.model;

import ca.elvenix.smartclass.ws.helper.ResponseHandler;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Reply of the legacy token refresh: the envelope of ResponseHandler with the new token in
 * authtoken and its expiry.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GetNewToken extends ResponseHandler {
    private String authtokenexpires;
}
