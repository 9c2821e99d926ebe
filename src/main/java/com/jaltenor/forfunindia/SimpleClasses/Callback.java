/*
 * Result callback used by ApiRequest: response body text, or failure message.
 */
package com.jaltenor.forfunindia.SimpleClasses;

public interface Callback {
    void Responce(String resp);

    void onFailure(String msg);
}
