/*
 * Callback contract carrying success or failure text, plus a raw list.
 */
package com.jaltenor.forfunindia.SimpleClasses;

import java.util.ArrayList;

public interface API_CallBack {

    void OnSuccess(String responce);

    void OnFail(String responce);

    void ArrayData(ArrayList list);
}
