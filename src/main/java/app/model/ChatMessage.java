package app.model;

/**
 * One message under Chats or ChatsAll; each field holds the value under the key of the same name.
 */
public class ChatMessage {

    public String sender;
    public String receiver;
    public String message;
    public String timestamp;
    public boolean isSeen;

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
