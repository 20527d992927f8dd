/* Stand-in for RongCloud's helper library com.sea_monster: hears how an HTTP request ended. */
package com.sea_monster.network;

import com.sea_monster.exception.BaseException;

public interface ApiCallback<T> {
    void onComplete(AbstractHttpRequest<T> request, T result);

    void onFailure(AbstractHttpRequest<T> request, BaseException e);
}
