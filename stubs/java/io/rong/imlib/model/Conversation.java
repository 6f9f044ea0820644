// Stands in for Conversation of the RongCloud IM SDK (io.rong.imlib), which can't be had: only the
// customer-service kind, the one the app talks in.
package io.rong.imlib.model;

public class Conversation {

    /**
     * Only CUSTOMER_SERVICE here; the SDK's enum also has PRIVATE, GROUP, CHATROOM and others.
     */
    public enum ConversationType {
        CUSTOMER_SERVICE
    }
}
