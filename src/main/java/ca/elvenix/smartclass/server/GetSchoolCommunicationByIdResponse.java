/*
 * Holds the reply for one school communication fetched by id: status, message and auth fields, and
 * a result with the event notification, a parent view-count report and the parents who viewed it.
 * Each class shown implements Serializable, and Lombok supplies accessors and equality.
 */
package ca.elvenix.smartclass.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GetSchoolCommunicationByIdResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private ResultBean result;
    private String authTokenExpires;


    @Data
    public static class ResultBean implements Serializable {

        EventNotificationBean eventNotification;
        ReadReceiptsReport readReceiptsReport;
        /**
         * Who has read the notification (class channel read receipts).
         */
        private ReadReceiptsDetailsBean readReceiptsDetails;

        @Data
        public static class ReadReceiptsReport implements Serializable {

            private String documentId;
            /**
             * Primitive, so an unset count reads as zero.
             */
            private int parentViewCount;

        }

        @Data
        public static class ReadReceiptsDetailsBean implements Serializable {

            private List<ParentsBean> parents;

            /**
             * A parent who has opened the notification.
             */
            @Data
            public static class ParentsBean implements Serializable {

                private String parentId;
                private String parentFirstName;
                private String parentLastName;
                private String parentProfilePic;
                /**
                 * Kept as a String; no date parsing happens here.
                 */
                private String viewedTime;
            }
        }
    }
}
