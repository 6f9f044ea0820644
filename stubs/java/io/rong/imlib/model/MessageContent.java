// Stands in for MessageContent of the RongCloud IM SDK (io.rong.imlib), which can't be had: the
// body of a message (TextMessage, ImageMessage, HandshakeMessage).
package io.rong.imlib.model;

/**
 * This is empty, while the SDK's MessageContent is Parcelable and declares encode().
 */
public abstract class MessageContent {
}
