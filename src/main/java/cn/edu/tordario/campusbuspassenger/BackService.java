package cn.edu.tordario.campusbuspassenger;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps one socket to HOST:PORT. It logs in on connect, forwards each server message to the main
 * page with what SOCKET_MSG, and sends a heartbeat every 30 s. It reconnects when a heartbeat
 * send is recorded as failed.
 */
public class BackService extends Service {
    public static final String HOST = System.getProperty("bus.socket.host", "203.0.113.1");
    public static final int PORT = Integer.getInteger("bus.socket.port", 8282);
    public static final String HEART_BEAT_STRING = "{\"action\":\"heartbeat\"}";

    private MainActivity.MainHandler mainHandler;//主页面返回信息接收Handler
    /*发送信息的操作在SendThread里完成
    * 根据sendToServerSuccess来判断是否成功发送信息
    * */
    private volatile boolean sendToServerSuccess = false;
    private volatile boolean sendMsgToServer = false;//有消息要发送到服务器端的标记

    private volatile long sendTime = 0L;
    private WeakReference<Socket> mSocket;
    private Handler mHandler = new Handler();
    private String toServerMessage = "";
    /*心跳包发送*/
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            /*发送心跳包*/
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                sendMsg(HEART_BEAT_STRING);
                // sendMsg returns before SendThread writes, so this flag holds the result that
                // thread last recorded.
                if (!sendToServerSuccess) {
                    // initSocket posts its own heartbeat on a successful connect, in place of the
                    // one posted below.
                    mHandler.removeCallbacks(heartBeatRunnable);
                    readSocketThread.release();
                    releaseLastSocket(mSocket);
                    // Connecting blocks on network I/O, so it runs on its own thread rather than
                    // mHandler's.
                    new InitSocketThread().start();
                }
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };
    /**
     * 30 * 1000 = 30000 ms. It is used both as the minimum gap since the last send and as the
     * repost delay.
     */
    private static final long HEART_BEAT_RATE = 30 * 1000;//心跳包频率
    private ReadSocketThread readSocketThread;
    private SendThread sendThread;

    public BackService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new BacKServiceBinder();
    }

    public class BacKServiceBinder extends Binder {
        public BackService getService() {
            return BackService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Call setMainHandler first. SendThread reports failures through mainHandler without a null
     * check.
     */
    public void initSocketThread() {
        BusApplication.log("调用init Thread");
        new InitSocketThread().start();
    }

    private class InitSocketThread extends Thread {
        @Override
        public void run() {
            super.run();
            initSocket();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(heartBeatRunnable);
        if (readSocketThread != null) {
            readSocketThread.release();
            if (readSocketThread.isAlive()) {
                readSocketThread.interrupt();
            }
        }
        if (sendThread != null && sendThread.isAlive()) {
            sendThread.interrupt();
        }

    }

    public void setMainHandler(MainActivity.MainHandler mainHandler) {
        this.mainHandler = mainHandler;
    }

    /**
     * Holds only one pending message. A second call before SendThread picks up the first
     * overwrites it. The thread is reused while it runs, and started again once it has ended.
     */
    public void sendMsg(String msg) {
        toServerMessage = msg;
        sendMsgToServer = true;
        if (sendThread == null || !sendThread.isAlive()) {
            sendThread = new SendThread();
            sendThread.start();
        }
    }

    /**
     * Polls the flag set by sendMsg. The flag is cleared before writing, so a message queued
     * during a write goes out on a later pass. SEND_MSG_TO_SOCKET_FALSE tells the main page a send
     * failed.
     */
    private class SendThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (true) {
                if (sendMsgToServer) {
                    BusApplication.log("发送socket消息--" + toServerMessage);
                    sendMsgToServer = false;
                    if (mSocket != null && mSocket.get() != null) {
                        Socket soc = mSocket.get();

                        try {
                            if (!soc.isClosed() && !soc.isOutputShutdown()) {
                                OutputStream os = soc.getOutputStream();
                                if (os == null) {
                                    sendToServerSuccess = false;
                                    //发送socket消息到主页面提示
                                    Message message = Message.obtain();
                                    message.what = MyCode.SEND_MSG_TO_SOCKET_FALSE;
                                    mainHandler.sendMessage(message);
                                } else if (toServerMessage == null) {
                                    os.flush();
                                    sendToServerSuccess = false;
                                    //发送socket消息到主页面提示
                                    Message message = Message.obtain();
                                    message.what = MyCode.SEND_MSG_TO_SOCKET_FALSE;
                                    mainHandler.sendMessage(message);
                                } else {
                                    // Raw JSON text with no delimiter appended, encoded in the
                                    // platform default charset (UTF-8 on Android).
                                    os.write(toServerMessage.getBytes());
                                    os.flush();
                                }
                                // Lets the heartbeat skip when other traffic went out within the
                                // last 30 s.
                                sendTime = System.currentTimeMillis();
                                sendToServerSuccess = true;
                            } else {
                                sendToServerSuccess = false;
                                //发送socket消息到主页面提示
                                Message message = Message.obtain();
                                message.what = MyCode.SEND_MSG_TO_SOCKET_FALSE;
                                mainHandler.sendMessage(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            BusApplication.logError("发送信息到socket异常:" + e.getMessage());
                            sendToServerSuccess = false;
                            //发送socket消息到主页面提示
                            Message message = Message.obtain();
                            message.what = MyCode.SEND_MSG_TO_SOCKET_FALSE;
                            mainHandler.sendMessage(message);
                        }
                    } else {
                        sendToServerSuccess = false;
                        //发送socket消息到主页面提示
                        Message message = Message.obtain();
                        message.what = MyCode.SEND_MSG_TO_SOCKET_FALSE;
                        mainHandler.sendMessage(message);
                        // With no socket, this thread ends.
                        return;
                    }
                }
            }
        }
    }

    /**
     * 发送信息到主页面Handler
     */
    private void sendMsgToMain(Message message) {
        if (mainHandler != null) {
            mainHandler.sendMessage(message);
        }
    }

    /**
     * Reads until release() clears isStart, the socket closes, a read fails, or the peer ends the
     * stream. One read of up to 4096 bytes may hold several JSON messages. Each one is forwarded
     * separately with what SOCKET_MSG.
     */
    private class ReadSocketThread extends Thread {
        private boolean isStart = true;
        private WeakReference<Socket> mWeakSocket;

        ReadSocketThread(Socket socket) {
            mWeakSocket = new WeakReference<Socket>(socket);
        }

        void release() {
            isStart = false;
            releaseLastSocket(mWeakSocket);
        }

        @Override
        public void run() {
            super.run();

            Socket socket = mWeakSocket.get();
            if (socket != null) {
                try {
                    /*开始读取服务器信息*/
                    InputStream is = socket.getInputStream();
                    byte[] buffer = new byte[1024 * 4];
                    int length = 0;
                    while (isStart && !socket.isClosed() && !socket.isInputShutdown()) {
                        try {
                            // -1 means the server closed the stream, which ends the reader.
                            if ((length = is.read(buffer)) == -1) {
                                return;
                            }
                        } catch (IOException e) {
                            BusApplication.logError(e.getMessage());
                            return;
                        }
                        if (length > 0) {
                            /*处理数据*/
                            String message = (new String(Arrays.copyOf(buffer, length))).trim();
                            BusApplication.log("socket message--" + message);
                            // A chunk lacking either brace holds no whole message and is skipped.
                            if (!message.contains("{") || !message.contains("}")) {
                                continue;
                            }
                            ArrayList<String> strArrayList = StringUtil.getMessagesFormSocket(message);
                            for (String msgSingle : strArrayList) {
                                Message msg = Message.obtain();
                                msg.obj = msgSingle;
                                msg.what = MyCode.SOCKET_MSG;
                                sendMsgToMain(msg);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    BusApplication.logError("读取socket错误:" + e.getMessage());
                }
            }
        }

    }

    /**
     * Stops the previous reader and sender before connecting. It then queues the login (the saved
     * user's string, or guest_login), starts the reader, and schedules the first heartbeat 30 s
     * later in place of any pending one.
     */
    private void initSocket() {
        if (readSocketThread != null) {
            readSocketThread.release();
            if (readSocketThread.isAlive()) {
                readSocketThread.interrupt();
            }
        }
        if (sendThread != null && sendThread.isAlive()) {
            sendThread.interrupt();
        }
        try {
            Socket so = new Socket(HOST, PORT);
            mSocket = new WeakReference<Socket>(so);
            String loginStr;
            if (BusApplication.getBusApplication().getSpUtil().getUserLogStatus()) {
                UserLoginBean userLoginBean = BusApplication.getBusApplication().getSpUtil().getUserLogBean();
                loginStr = userLoginBean.getLogSocketStr();
            } else
                loginStr = "{\"action\":\"guest_login\"}";
            BusApplication.log(loginStr);

            sendMsg(loginStr);
            readSocketThread = new ReadSocketThread(so);
            readSocketThread.start();

            /*开始发送心跳包*/
            mHandler.removeCallbacks(heartBeatRunnable);
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        } catch (IOException e) {
            e.printStackTrace();
            Message message = Message.obtain();
            // A timeout is reported as SOCKET_CONNECT_TIME_OUT, and every other connect error as
            // SOCKET_INIT_ERROR, both with the same text.
            if ("Connection timed out".equals(e.getMessage())) {
                message.what = MyCode.SOCKET_CONNECT_TIME_OUT;
                message.obj = "服务器连接出错，请重试";
            } else {
                message.what = MyCode.SOCKET_INIT_ERROR;
                message.obj = "服务器连接出错，请重试";
            }

            sendMsgToMain(message);
            // With mSocket null, the next send reports SEND_MSG_TO_SOCKET_FALSE and SendThread
            // ends.
            mSocket = null;
            BusApplication.logError("新建socket错误:" + e.getMessage());
        }
    }
    /**
     * 断开Socket的连接
     */
    private void releaseLastSocket(WeakReference<Socket> weakSocket) {
        if (null != weakSocket) {
            try {
                Socket sk = weakSocket.get();
                if (sk != null && !sk.isClosed()) {
                    sk.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                BusApplication.logError("关闭socket错误:" + e.getMessage());
            }
        }
    }
}
