/* Stand-in for RongCloud's helper library com.sea_monster: an HTTP request (a type only). */
package com.sea_monster.network;

public abstract class AbstractHttpRequest<T> {
}
