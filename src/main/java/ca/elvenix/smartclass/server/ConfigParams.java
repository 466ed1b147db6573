package ca.elvenix.smartclass.server;

import lombok.Data;

/**
 * Body of the configuration call made by the splash screen.
 */
@Data
public class ConfigParams {
    private String apiurl;
    private String apiVersion;
    private String appVersion;
    private String appBuildNumber;
    private String appType;
    private String deviceId;
    private String deviceVendor;
    private String env;
    private String language;
    private String osType;
    private String osVersion;
    private String region;
}
