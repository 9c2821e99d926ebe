/*
 * Callback contract for getting a keyboard height together with an orientation value.
 */
package com.jaltenor.forfunindia.KeyBoard;

public interface KeyboardHeightObserver
{
    void onKeyboardHeightChanged (int height, int orientation);
}
