// Stand-in for JPush SMS's SmscodeListener: result of asking for a code.
package cn.jpush.sms.listener;

public interface SmscodeListener {
    void getCodeSuccess(String uuid);

    void getCodeFail(int errCode, String errMsg);
}
