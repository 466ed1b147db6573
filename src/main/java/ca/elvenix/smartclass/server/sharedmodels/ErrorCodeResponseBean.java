package ca.elvenix.smartclass.server.sharedmodels;

/**
 * One entry of ErrorCodeResponse.result. The app only counts the entries and reads no field.
 */
public class ErrorCodeResponseBean {
}
