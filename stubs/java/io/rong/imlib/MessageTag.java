/* Stand-in for the RongCloud IM SDK (a chat server): names a message type on the wire. */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
    String value();

    /** 1 stores the message, 2 counts it as unread; 3 does both. */
    int flag() default 3;
}
