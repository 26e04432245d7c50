package com.dallevex.niko.comment.event;

/**
 * Asks for the rating prompt: from the app itself, or from a web page with the text to show and
 * where it was asked from.
 */
public class FiveStarCommentEvent {

    private final boolean fromJsBridge;

    private final String content;

    private final String from;

    public FiveStarCommentEvent() {
        this.fromJsBridge = false;
        this.content = null;
        this.from = null;
    }

    public FiveStarCommentEvent(String content, String from) {
        this.fromJsBridge = true;
        this.content = content;
        this.from = from;
    }

    public boolean isFromJsBridge() {
        return fromJsBridge;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }
}
