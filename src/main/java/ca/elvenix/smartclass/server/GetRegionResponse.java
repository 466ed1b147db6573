package ca.elvenix.smartclass.server;

import lombok.Data;

/**
 * Response of the region look-up (REGION_API). Unlike the app's own API, status is a string:
 * "success" or "fail".
 */
@Data
public class GetRegionResponse {
    private String status;
    private String countryCode;
}
