/*
 * A reusable, centred, short toast whose custom view comes from a data-binding layout with a
 * single-line message and an optional icon. Both show overloads set the bound message and the
 * icon's visibility before calling Toast.show, so one instance can be shown again and again with
 * different text.
 */
package cn.edu.tordario.campusbuspassenger.viewUtil;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.databinding.DialogToastBinding;

public class DialogToast extends Toast {

    public static final int FLAG_SUCCESS = 1;
    public static final int FLAG_ERROR = -1;
    private final DialogToastBinding binding;

    public DialogToast(Context context) {
        super(context);
        binding = DialogToastBinding.inflate(LayoutInflater.from(context));
        binding.tvTitle.setSingleLine();
        setView(binding.getRoot());
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(LENGTH_SHORT);
    }


    public void show(String msg) {
        binding.setMsg(msg);
        // The icon is hidden on every plain call, so an icon left visible by an earlier success
        // call does not carry over.
        binding.ivDialogToast.setVisibility(View.GONE);
        show();
    }

    public void show(String msg, int flag) {
        binding.setMsg(msg);
        // Only FLAG_SUCCESS shows the icon; FLAG_ERROR and any other value fall to default and
        // hide it.
        switch (flag) {
            default:
                binding.ivDialogToast.setVisibility(View.GONE);
                break;
            case FLAG_SUCCESS:
                binding.ivDialogToast.setVisibility(View.VISIBLE);
                binding.ivDialogToast.setImageResource(R.mipmap.ic_sign_up_success);
                break;
        }
        show();
    }
}
