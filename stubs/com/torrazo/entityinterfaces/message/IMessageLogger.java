/*
 * Stand-in for the host system model's message sink.
 */
package com.torrazo.entityinterfaces.message;

import com.torrazo.sopcmodel.util.Message;

public interface IMessageLogger {
    void receiveMessage(Message message);
}
