/* Stand-in for the RongCloud IM SDK (a chat server): a push notification (no push server here). */
package io.rong.notification;

/**
 * Empty here, unlike RongCloud's PushNotificationMessage, which carries the pushed message's
 * fields.
 */
public class PushNotificationMessage {
}
