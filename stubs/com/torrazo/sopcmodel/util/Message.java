/*
 * Stand-in for the host system model's message: an id, a level, the object it is about and its
 * text.
 */
package com.torrazo.sopcmodel.util;

import com.torrazo.entityinterfaces.message.EMessageID;
import com.torrazo.entityinterfaces.message.EMessageLevel;

public class Message {
    private final EMessageID id;
    private EMessageLevel level;
    private Object object;
    private String problemDescription;

    private Message(EMessageID id) {
        this.id = id;
    }

    public static Message create(EMessageID id) {
        return new Message(id);
    }

    public EMessageLevel getLevel() {
        return level;
    }

    public void setLevel(EMessageLevel level) {
        this.level = level;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }
}
