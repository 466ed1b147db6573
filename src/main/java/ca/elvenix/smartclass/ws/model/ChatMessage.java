package ca.elvenix.smartclass.ws.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One message of a thread as ChatView shows it. The type tells the teacher's own messages (SENT)
 * from those of the other party (RECEIVED).
 */
@Data
@AllArgsConstructor
public class ChatMessage {
    private String message;
    private long timestamp;
    private Type type;

    public enum Type {
        SENT, RECEIVED
    }
}
