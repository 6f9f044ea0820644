// Stands in for HandshakeMessage of the RongCloud IM SDK (io.rong.message), which can't be had:
// the signal that opens a customer-service session. It is not kept in the conversation.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class HandshakeMessage extends MessageContent {

    public static HandshakeMessage obtain(String text) {
        return new HandshakeMessage();
    }
}
