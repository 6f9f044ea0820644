// Stands in for PushNotificationMessage of the RongCloud IM SDK (io.rong.notification), which can't
// be had: the notice of a message that came while no receive listener was set.
package io.rong.notification;

/**
 * This is empty, while the SDK's notice carries the push content and the sender id.
 */
public class PushNotificationMessage {
}
