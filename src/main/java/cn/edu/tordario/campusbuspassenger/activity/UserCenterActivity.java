/*
 * Profile screen that shows the current user's name, signature, sex and head image from the shared
 * BusApplication.userBean, and handles the results of the editors it launches. A new head image
 * comes from the camera or the gallery, goes through the system crop activity as a 200×200 square
 * and returns as a bitmap. That bitmap is compressed to JPEG, Base64-encoded and uploaded with the
 * user id. On success the returned image URL is stored in userBean, saved through SpUtil and
 * shown. The name and signature editors change userBean themselves; this screen only redraws those
 * fields when they return.
 */
package cn.edu.tordario.campusbuspassenger.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.KeyEvent;

import cn.edu.tordario.campusbuspassenger.BusApplication;
import cn.edu.tordario.campusbuspassenger.R;
import cn.edu.tordario.campusbuspassenger.api.RetrofitManager;
import cn.edu.tordario.campusbuspassenger.api.UserLogUp;
import cn.edu.tordario.campusbuspassenger.bean.ApiResult;
import cn.edu.tordario.campusbuspassenger.bean.UserLoginBean;
import cn.edu.tordario.campusbuspassenger.databinding.ActivityUserCenterBinding;
import cn.edu.tordario.campusbuspassenger.utils.ImageUtils;
import cn.edu.tordario.campusbuspassenger.utils.MyCode;
import cn.edu.tordario.campusbuspassenger.viewModel.UserCenterHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserCenterActivity extends BaseActivity {

    private ActivityUserCenterBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_user_center);
        // The binding's bean is read from SpUtil, while the handler and the text fields below use
        // the in-memory BusApplication.userBean.
        UserLoginBean bean = BusApplication.getBusApplication().getSpUtil().getUserLogBean();
        UserCenterHandler handler = new UserCenterHandler(this,BusApplication.userBean,this.binding.tvSex,dialogLoading);
        this.binding.setUserLog(bean);
        this.binding.setHandler(handler);

    }



    @Override
    protected void onStart() {
        super.onStart();
        // "-1" marks an unset nickname or signature, and the field is then left empty. For sex, 0
        // is unset, 1 shows 男 and any other value shows 女.
        if (BusApplication.userBean.nickname.equals("-1")){
            binding.tvName.setText(null);
        }else {
            binding.tvName.setText(BusApplication.userBean.nickname);
        }

        if (BusApplication.userBean.signature.equals("-1")){
            binding.tvSignature.setText(null);
        }else {
            binding.tvSignature.setText(BusApplication.userBean.signature);
        }

        if (BusApplication.userBean.sex == 0){
            binding.tvSex.setText(null);
        }else {
            binding.tvSex.setText(BusApplication.userBean.sex == 1?"男" : "女");
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a head image changed elsewhere is reloaded.
        ImageUtils.loadHead(this.binding.ivUserLog,BusApplication.userBean.imgUrl);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(R.anim.in_form_left,R.anim.out_to_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case MyCode.PHOTO_REQUEST_TAKE_PHOTO:
                 //相机
                if (resultCode == RESULT_OK)
                    startPhotoZoom(Uri.fromFile(UserCenterHandler.tempFile),200);
                 break;
            case MyCode.PHOTO_REQUEST_GALLERY:
                 //相册
                if (data != null){
                    startPhotoZoom(data.getData(), 200);
                }
                break;
            case MyCode.PHOTO_REQUEST_CUT:
                 //裁剪好了
                if (data != null) {
                    upPicToServer(data);
                }
                break;
            case MyCode.NAME:
                //返回昵称
                if (BusApplication.userBean.nickname.equals("-1")){
                    binding.tvName.setText(null);
                }else {
                    binding.tvName.setText(BusApplication.userBean.nickname);
                }
                break;
            case MyCode.SIGNATURE:
                //返回个性签名
                if (BusApplication.userBean.signature.equals("-1")){
                    binding.tvSignature.setText(null);
                }else {
                    binding.tvSignature.setText(BusApplication.userBean.signature);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the loading dialog only when the result has extras. Every branch after that hides it
     * again.
     */
    private void upPicToServer(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null){
            dialogLoading.show();
            Bitmap bitmap = bundle.getParcelable("data");
            // just() takes a value, so getImageBytes runs right here on the calling thread.
            // Because of observeOn, map and the subscriber also run on the main thread.
            Observable.just(getImageBytes(bitmap))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<byte[], String>() {
                        @Override
                        public String call(byte[] bytes) {
                            String imageBese64 = null;
                            // With null bytes the map returns null. onNext then hides the dialog
                            // and logs, and no upload is made.
                            if (bytes == null){
                                BusApplication.toast.show("图片储存出错");

                            }else {
                                imageBese64 =  Base64.encodeToString(bytes,0,bytes.length, Base64.DEFAULT);
                            }
                            return imageBese64;
                        }
                    })
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            dialogLoading.hide();
                            BusApplication.toast.show(e.getMessage());
                        }

                        @Override
                        public void onNext(String imageBese64) {
                            BusApplication.log(imageBese64);
                            if (imageBese64 != null){
                                UserLogUp request = RetrofitManager.getInstance().getRetrofit().create(UserLogUp.class);
                                // Room for the two fields sent: the encoded image and the user id.
                                Map<String,String> map = new HashMap<>(2);
                                map.put("head_picture",imageBese64);
                                map.put("user_id", String.valueOf(BusApplication.userBean.userId));
                                request.up(map)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<ApiResult>() {
                                            @Override
                                            public void onCompleted() {
                                                dialogLoading.hide();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                dialogLoading.hide();
                                                BusApplication.toast.show(e.getMessage());
                                            }

                                            @Override
                                            public void onNext(ApiResult apiResult) {
                                                dialogLoading.hide();
                                                // Status 1 means success. The new URL is put in
                                                // userBean and saved, so the head image also
                                                // survives a restart.
                                                if (apiResult.statusCode == 1){
                                                    BusApplication.toast.show("头像上传成功");
                                                    BusApplication.userBean.imgUrl = apiResult.imgUrl;
                                                    BusApplication.getBusApplication().getSpUtil().saveUserBean(
                                                            BusApplication.userBean
                                                    );
                                                    ImageUtils.loadHead(binding.ivUserLog,apiResult.imgUrl);
                                                }else {
                                                    BusApplication.toast.show("头像上传失败");
                                                }
                                            }
                                        });
                            }else {
                                dialogLoading.hide();
                                BusApplication.log("图片储存出错");
                            }
                        }
                    });
        }
    }

    /**
     * With size 200 the crop is locked to a 1:1 ratio and returns a 200×200 bitmap, as shown in
     * the comments below.
     */
    private void startPhotoZoom(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, MyCode.PHOTO_REQUEST_CUT);
    }

    /**
     * Returns null for a null bitmap or if closing the stream fails. Otherwise it returns the JPEG
     * bytes at quality 100.
     */
    private byte[] getImageBytes(Bitmap bitmap){

        byte[] bytes = null;
        if (bitmap != null){
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return bytes;
            }
            bytes = baos.toByteArray();
        }
        return bytes;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 108 is handled. When the first result is granted, the camera is
        // started with tempFile as its output, and its result comes back as
        // PHOTO_REQUEST_TAKE_PHOTO.
        if (requestCode == 108) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(UserCenterHandler.tempFile));
                startActivityForResult(intent, MyCode.PHOTO_REQUEST_TAKE_PHOTO);
            }else {
                BusApplication.toast.show("权限未通过");
            }
        }
    }
}
