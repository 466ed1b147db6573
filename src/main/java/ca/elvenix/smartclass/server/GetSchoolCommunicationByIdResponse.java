package ca.elvenix.smartclass.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetSchoolCommunicationByIdResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private ResultBean result;
    private String authTokenExpires;


    /**
     * Every nested type implements Serializable so the whole response can be serialized along with
     * the outer object.
     */
    @Data
    public static class ResultBean implements Serializable {

        EventNotificationBean eventNotification;
        ReadReceiptsReport readReceiptsReport;

        @Data
        public static class ReadReceiptsReport implements Serializable {

            private String documentId;
            private int parentViewCount;

        }
    }
}
