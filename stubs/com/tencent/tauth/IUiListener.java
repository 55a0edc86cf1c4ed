// Stand-in for the Tencent QQ SDK's IUiListener: result of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();
}
