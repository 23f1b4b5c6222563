/*
 * Lets a fragment pick an image from the system chooser, crops it off the main thread, saves it as
 * a JPEG in the cache directory and posts it as a multipart form. initChooseImg starts the pick.
 * The host fragment must forward its onActivityResult here for the crop and upload to run.
 * Progress is shown before decoding starts, and the error path dismisses it and shows a toast.
 */
package cc.pet.video.core.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cc.pet.lib.net.basic.http.request.PostRequest;
import cc.pet.lib.tools.RxToast;
import cc.pet.video.common.constant.CSTHttpUrl;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.presenter.request.UploadImgRP;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 选图，按 aspectX:aspectY 居中裁剪，上传到服务器；UploadImgRP 把图片地址交给页面的 OnResultCrop
 */
public class UCropHelper {
    /**
     * Request code used both to start the chooser and to recognize its result in onActivityResult.
     */
    private static final int REQUEST_PICK = 67;
    private final BaseFragment mFragment;
    private final int mAspectX;
    private final int mAspectY;

    public UCropHelper(BaseFragment fragment, int aspectX, int aspectY) {
        mFragment = fragment;
        mAspectX = aspectX;
        mAspectY = aspectY;
    }

    public void initChooseImg() {
        mFragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancelled picks and intents without an image Uri, so a
        // fragment can forward every result here.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        // The context is read on the main thread before the work moves to the io scheduler.
        Context context = mFragment.getContext();
        Uri uri = data.getData();
        mFragment.showProgress();
        // Decoding, cropping and writing run on the io scheduler; the upload call and the error
        // toast run on the main thread.
        Observable.fromCallable(() -> crop(context, uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::upload, e -> {
                    mFragment.progressDismiss();
                    RxToast.normal("图片读取失败");
                });
    }

    private File crop(Context context, Uri uri) throws IOException {
        Bitmap source;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        }
        // decodeStream returns null for data it cannot decode; throwing routes that case to the
        // error handler.
        if (source == null) throw new IOException("not an image: " + uri);
        int w = source.getWidth(), h = source.getHeight();
        // cw is the widest width that fits the ratio inside the image, and ch follows from cw.
        // Example: 1:1 on 1600x900 gives cw = min(1600, 900) = 900, ch = 900, offset (350, 0).
        // Example: 4:3 on 1000x1000 gives cw = min(1000, 1333) = 1000, ch = 750, offset (0, 125).
        // Integer division rounds down, so ch never exceeds h.
        int cw = Math.min(w, h * mAspectX / mAspectY), ch = cw * mAspectY / mAspectX;
        Bitmap cropped = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
        // The millisecond timestamp in the name gives each crop its own file.
        File file = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private void upload(File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        // The server response goes to an UploadImgRP bound to this fragment.
        new PostRequest(CSTHttpUrl.UPLOAD_IMG).setBody(body).request(new UploadImgRP(mFragment));
    }

    public interface OnResultCrop {
        void cropUploadSuccess(String url);
    }
}
