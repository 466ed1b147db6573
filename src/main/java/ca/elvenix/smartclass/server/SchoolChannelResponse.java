package ca.elvenix.smartclass.server;

import java.util.List;

import lombok.Data;

/**
 * List of school or class notifications, events or meetings.
 */
@Data
public class SchoolChannelResponse {
    private String message;
    private boolean status;
    private List<EventNotificationBean> result;
}
