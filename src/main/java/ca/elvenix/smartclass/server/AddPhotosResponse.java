package ca.elvenix.smartclass.server;

/**
 * Response of a call whose result the app does not read; only the common envelope is mapped.
 */
public class AddPhotosResponse extends CommonResponse {
}
