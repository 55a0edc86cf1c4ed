/*
 * Receives push SDK broadcasts and branches on the action: custom messages are passed on to in-app
 * receivers, arriving notifications are only logged, and tapping a notification opens the main
 * screen. Any other action is ignored.
 */
package cn.edu.tordario.campusbuspassenger;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.edu.tordario.campusbuspassenger.activity.MainActivity;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;

public class MyJpushReciver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle;
        switch (intent.getAction()){
            case "cn.jpush.android.intent.MESSAGE_RECEIVED":
              //收到极光推送的自定义消息
                bundle=intent.getExtras();
                // Empty extras are logged and nothing is forwarded.
                if(bundle==null){
                    BusApplication.log("自定义消息为空");
                }
                else{
                    // Custom messages are re-broadcast as "jpush_msg" with the same extras for
                    // in-app receivers, only to holders of the app's signature permission.
                    Intent intentMsg=new Intent(MyCode.JPUSH_MESSAGE);
                    intentMsg.putExtras(bundle);
                    context.sendBroadcast(intentMsg, Manifest.permission.JPUSH_MESSAGE);
                }
                break;
            case  "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                BusApplication.log("收到推送");
                break;
            case  "cn.jpush.android.intent.NOTIFICATION_OPENED":
                // A launcher-style main intent aimed at MainActivity, so tapping a notification
                // behaves like opening the app from its icon.
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.setComponent(new ComponentName(context, MainActivity.class));
                // NEW_TASK is needed to start an activity from a receiver's context;
                // RESET_TASK_IF_NEEDED brings an existing task forward, reset if required.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
                context.startActivity(launchIntent);
                break;
            default:
                break;
        }
    }
}
