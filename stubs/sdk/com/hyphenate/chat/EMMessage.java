// Stand-in for the Hyphenate chat SDK (in-memory replacement): one text message between two users.
package com.hyphenate.chat;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum Status {
        SUCCESS, FAIL
    }

    private final String from;
    private final String to;
    private final String text;
    private final long msgTime = System.currentTimeMillis();
    /**
     * Starts as SUCCESS here; the Hyphenate SDK starts unsent messages at CREATE, which this enum
     * lacks.
     */
    Status status = Status.SUCCESS;

    EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }

    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, text);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return Type.TXT;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status status() {
        return status;
    }
}
