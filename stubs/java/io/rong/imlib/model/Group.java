/* Stand-in for the RongCloud IM SDK (a chat server): a group (the app answers none). */
package io.rong.imlib.model;

/**
 * Empty here, unlike RongCloud's Group, which carries an id, a name and a portrait Uri.
 */
public class Group {
}
