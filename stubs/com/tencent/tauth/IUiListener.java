/*
 * QQ SDK stand-in (sign-in and share are not rebuilt): only the members the app calls.
 * How the stand-in answers a login or a share.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
