/* Stand-in for RongCloud's helper library com.sea_monster: a failed request. */
package com.sea_monster.exception;

public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
