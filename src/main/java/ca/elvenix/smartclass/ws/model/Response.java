package ca.elvenix.smartclass.ws.model;

import ca.elvenix.smartclass.ws.helper.ResponseHandler;

/**
 * Plain reply of the legacy web calls (add, update or cancel an appointment): the status string
 * ("true"/"false") and the message, which ResponseHandler already maps.
 */
public class Response extends ResponseHandler {
}
