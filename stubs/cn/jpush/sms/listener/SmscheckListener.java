// Stand-in for JPush SMS's SmscheckListener: result of checking a code.
package cn.jpush.sms.listener;

public interface SmscheckListener {
    void checkCodeSuccess(String code);

    void checkCodeFail(int errCode, String errMsg);
}
