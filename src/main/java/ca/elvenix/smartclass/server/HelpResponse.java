/*
 * Server reply envelope shaped like the grade list reply, but its result is a list of help
 * entries, each pairing question text with a video name and link.
 */
package ca.elvenix.smartclass.server;

import java.util.List;

import lombok.Data;

@Data
public class HelpResponse {

    private String message;

    private boolean status;

    private String authToken;

    private String authTokenExpires;

    private List<ResultBean> result;

    @Data
    public static class ResultBean {

        /**
         * Lombok keeps this spelling in the accessors, giving getQestionText and setQestionText.
         */
        private String qestionText;

        private String videoUrl;

        private String appType;

        private String videoName;

        private String module;

        private String modifiedDate;

        private String comment;

        private String language;

        private String id;

        private String creationDate;

        private boolean isDeleted;


    }
}
