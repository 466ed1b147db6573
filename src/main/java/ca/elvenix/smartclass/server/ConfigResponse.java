package ca.elvenix.smartclass.server;

import lombok.Data;

/**
 * Response of the configuration call; stored as JSON by SmartClassApp.saveConfigs. apiurl and
 * apiVersion become the base of every later API call.
 */
@Data
public class ConfigResponse {
    private boolean status;
    private ResultBean result;

    @Data
    public static class ResultBean {
        private String env;
        private String apiurl;
        private String apiVersion;
        private String appVersion;
        private String appBuildNumber;
        private String region;
        /**
         * Web address of the online meetings.
         */
        private String meetingsUrl;
    }
}
