/*
 * Lets the user choose one of four kinds of QR content (text, web address, contact or WiFi),
 * checks the matching inputs, draws the content into a bitmap with ZXing and offers to save that
 * bitmap to the device's pictures. The category radio group sets qRType and shows only the
 * matching input panel. The generate button reads qRType to decide which fields to check and which
 * builder to call. Building happens inside the callback given to
 * ActivityHelper.requestPermissions, and the bitmap then goes to a save dialog whose save action
 * asks for permission again before updateToGallery writes the file and registers it with
 * MediaStore. Views are fetched through a per-activity cache instead of repeated findViewById
 * calls.
 */
package com.evravio.qr.ewmkszs.activity;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evravio.qr.ewmkszs.R;
import com.evravio.qr.ewmkszs.base.BaseActivity;
import com.evravio.qr.ewmkszs.dialog.QrSaveTipDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ActivityHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import kotlin.io.ByteStreamsKt;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.google.zxing.qrcode.QRCodeWriter;
import unnamed.StatusBarHelper;
import unnamed.StorageUtil;
import unnamed.TextUtil;
import unnamed.ToastUtil;
import kotlin.Unit;

/**
 * 二维码生成
 */
public final class QRCodeMakeActivity extends BaseActivity {
    /**
     * Created on the first save and reused after that; each saveBitmap call replaces its listener,
     * so the dialog always saves the most recent bitmap.
     */
    @Nullable
    public QrSaveTipDialog mQrSaveTipDialog;


    /**
     * Selected content kind: 1 text, 2 web address, 3 contact, 4 WiFi. The category listener sets
     * it, and the generate button and its permission callback read it; it starts at 1, so the text
     * rules apply before any radio change.
     */
    public int qRType = 1;
    public int type = 1;

    /**
     * 创建联系人二维码
     *
     * @param name   姓名
     * @param phone1 联系电话1
     * @param phone2 联系电话2
     * @param size   二维码尺寸
     */
    @Nullable
    public final Bitmap createContactQRCode(@NotNull String name, @NotNull String phone1, @NotNull String phone2, int size) {
        // Kotlin-style checks: a null argument throws a NullPointerException at once instead of
        // ending up as the word "null" inside the payload.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phone1, "phone1");
        Intrinsics.checkNotNullParameter(phone2, "phone2");

        // Plain labelled lines, not a vCard; e.g. name "A" with phones "1" and "" gives
        // "姓名:A\n联系电话1:1\n联系电话2:\n", so an empty second phone still keeps its label.
        String contactContent = "姓名:" + name + "\n联系电话1:" + phone1 + "\n联系电话2:" + phone2 + "\n";

        // Uses a fixed white background and black modules; a null result means encoding failed.
        return createQRCode(contactContent, size, Color.WHITE, Color.BLACK);
    }

    /**
     * 创建文本二维码
     *
     * @param content         文本内容
     * @param size            二维码尺寸
     * @param colorBackground 背景颜色
     * @param colorForeground 前景颜色
     */
    @Nullable
    public final Bitmap createQRCode(@NotNull String content, int size, int colorBackground, int colorForeground) {
        Intrinsics.checkNotNullParameter(content, "content");
        try {
            // UTF-8 so that non-ASCII text such as the Chinese contact labels encodes correctly,
            // level H error correction (about 30% of codewords recoverable), and a one-module
            // quiet zone instead of ZXing's default of four.
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter writer = new QRCodeWriter();
            // ZXing scales the module grid to fill the requested width and height and leaves any
            // spare pixels as margin; content too long for any QR version at level H throws, and
            // the catch below handles that.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Row-major buffer indexed y*size+x; e.g. with size 500 the pixel at x=3, y=2 sits at
            // index 1003.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // A set bit is a dark module and gets the foreground colour; BitMatrix.get
                    // takes column then row, which matches the x,y order here.
                    pixels[y * size + x] = bitMatrix.get(x, y) ? colorForeground : colorBackground;
                }
            }
            // ARGB_8888 keeps the given colours exactly; setPixels with stride size copies the
            // buffer in one row after another.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e1) {
            Log.e("QRCode", "生成二维码失败", e1);
            return null;
        }
    }

    /**
     * 创建WiFi二维码
     *
     * @param ssid           WiFi名称
     * @param password       密码
     * @param encryptionType 加密方式
     * @param size           二维码尺寸
     */
    @Nullable
    public final Bitmap createWifiQRCode(@NotNull String ssid, @NotNull String password, @NotNull EncryptionType encryptionType, int size) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(encryptionType, "encryptionType");

        // Builds the WIFI: payload. Example: SSID "Home", WPA, password "abc" gives
        // "WIFI:S:Home;T:WPA;P:abc;;". \ ; , : and " in the name or password get a backslash.
        StringBuilder wifiConfigBuilder = new StringBuilder();
        wifiConfigBuilder.append("WIFI:");
        wifiConfigBuilder.append("S:").append(escapeWifi(ssid)).append(";");

        wifiConfigBuilder.append("T:");
        // Maps the enum to the T: value that WiFi QR readers expect; NONE writes "nopass" rather
        // than its own name.
        switch (encryptionType) {
            case NONE:
                wifiConfigBuilder.append("nopass");
                break;
            case WEP:
                wifiConfigBuilder.append("WEP");
                break;
            case WPA:
                wifiConfigBuilder.append("WPA");
                break;
            case WPA3:
                wifiConfigBuilder.append("WPA3");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        wifiConfigBuilder.append(";");
        // An empty password drops the P: field; e.g. open network "Cafe" with no password gives
        // "WIFI:S:Cafe;T:nopass;;".
        if (password.length() > 0) {
            wifiConfigBuilder.append("P:").append(escapeWifi(password)).append(";");
        }
        // This closing semicolon ends the record and produces the trailing ";;".
        wifiConfigBuilder.append(";");
        return createQRCode(wifiConfigBuilder.toString(), size, Color.WHITE, Color.BLACK);
    }

    /**
     * A single replaceAll pass handles every match, so the backslashes it inserts are not escaped
     * again; e.g. a\b;c becomes a\\b\;c.
     */
    private static String escapeWifi(String value) {
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    /**
     * 加密方式
     */
    public enum EncryptionType {
        /**
         * 无加密
         */
        NONE,

        /**
         * WEP加密
         */
        WEP,

        /**
         * WPA加密
         */
        WPA,

        /**
         * WPA3加密
         */
        WPA3
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_generate_qr;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.INSTANCE.
                applyTopPadding(this, (RelativeLayout) findCachedView(R.id.rl_top));

        //返回按键
        findCachedView(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });

        //监听处理 选择类别
        ((RadioGroup) this.findCachedView(R.id.rg_type)).setOnCheckedChangeListener((group, checkedId) -> {
            // Each branch sets qRType, shows its own input panel and hides the other three,
            // empties inputs from other categories, then focuses its first field with the cursor
            // placed after any text already there.
            switch (checkedId) {
                case R.id.rb_text:
                    // TextModeAction does nothing when run, so only the work
                    // ActivityHelper.runAfterCheck does on its own has any effect here.
                    ActivityHelper.runAfterCheck(this, TextModeAction.instance);
                    this.qRType = 1;
                    findCachedView(R.id.ll_wenben).setVisibility(View.VISIBLE);
                    findCachedView(R.id.ll_wangzhi).setVisibility(View.GONE);
                    findCachedView(R.id.ll_lianxiren).setVisibility(View.GONE);
                    findCachedView(R.id.ll_wifi).setVisibility(View.GONE);
                    ((EditText) this.findCachedView(R.id.et_wangzhi)).setText("");
                    ((EditText) this.findCachedView(R.id.et_name)).setText("");
                    ((EditText) this.findCachedView(R.id.et_contact_one)).setText("");
                    ((EditText) this.findCachedView(R.id.et_contact_two)).setText("");
                    ((EditText) this.findCachedView(R.id.et_wenben)).requestFocus();
                    ((EditText) this.findCachedView(R.id.et_wenben)).setSelection(((EditText) this.findCachedView(R.id.et_wenben)).getText().toString().length());
                    // break rather than return: the shared code after the switch then empties the
                    // WiFi inputs and resets the encryption choice.
                    break;
                case R.id.rb_url:
                    ActivityHelper.runAfterCheck(this, UrlModeAction.instance);
                    this.qRType = 2;
                    findCachedView(R.id.ll_wenben).setVisibility(View.GONE);
                    findCachedView(R.id.ll_wangzhi).setVisibility(View.VISIBLE);
                    findCachedView(R.id.ll_lianxiren).setVisibility(View.GONE);
                    findCachedView(R.id.ll_wifi).setVisibility(View.GONE);
                    ((EditText) this.findCachedView(R.id.et_wenben)).setText("");
                    ((EditText) this.findCachedView(R.id.et_name)).setText("");
                    ((EditText) this.findCachedView(R.id.et_contact_one)).setText("");
                    ((EditText) this.findCachedView(R.id.et_contact_two)).setText("");
                    ((EditText) this.findCachedView(R.id.et_wangzhi)).requestFocus();
                    ((EditText) this.findCachedView(R.id.et_wangzhi)).setSelection(((EditText) this.findCachedView(R.id.et_wangzhi)).getText().toString().length());
                    break;
                case R.id.rb_contact:
                    ActivityHelper.runAfterCheck(this, ContactModeAction.instance);
                    // The contact inputs keep their text when returning to this category; only the
                    // text and address inputs are emptied here, and the code after the switch
                    // handles the WiFi ones.
                    this.qRType = 3;
                    findCachedView(R.id.ll_wenben).setVisibility(View.GONE);
                    findCachedView(R.id.ll_wangzhi).setVisibility(View.GONE);
                    findCachedView(R.id.ll_lianxiren).setVisibility(View.VISIBLE);
                    findCachedView(R.id.ll_wifi).setVisibility(View.GONE);
                    ((EditText) this.findCachedView(R.id.et_wenben)).setText("");
                    ((EditText) this.findCachedView(R.id.et_wangzhi)).setText("");
                    ((EditText) this.findCachedView(R.id.et_name)).requestFocus();
                    ((EditText) this.findCachedView(R.id.et_name)).setSelection(((EditText) this.findCachedView(R.id.et_name)).getText().toString().length());
                    break;
                case R.id.rb_wifi:
                    ActivityHelper.runAfterCheck(this, WifiModeAction.instance);
                    this.qRType = 4;
                    findCachedView(R.id.ll_wenben).setVisibility(View.GONE);
                    findCachedView(R.id.ll_wangzhi).setVisibility(View.GONE);
                    findCachedView(R.id.ll_lianxiren).setVisibility(View.GONE);
                    findCachedView(R.id.ll_wifi).setVisibility(View.VISIBLE);
                    ((EditText) this.findCachedView(R.id.et_wenben)).setText("");
                    ((EditText) this.findCachedView(R.id.et_wangzhi)).setText("");
                    ((EditText) this.findCachedView(R.id.et_name)).setText("");
                    ((EditText) this.findCachedView(R.id.et_contact_one)).setText("");
                    ((EditText) this.findCachedView(R.id.et_contact_two)).setText("");

                    ((EditText) this.findCachedView(R.id.et_title)).requestFocus();
                    ((EditText) this.findCachedView(R.id.et_title)).setSelection(((EditText) this.findCachedView(R.id.et_title)).getText().toString().length());
                    // return skips the shared code below, so the WiFi inputs and encryption choice
                    // just shown keep their values.
                    return;
                default:
                    // An unknown id changes nothing, not even qRType.
                    return;
            }
            // 非WiFi类别时清空WiFi输入
            ((EditText) this.findCachedView(R.id.et_title)).setText("");
            ((EditText) this.findCachedView(R.id.et_password)).setText("");
            ((RadioButton) this.findCachedView(R.id.rb_wap)).setChecked(true);
        });


        //生成二维码
        ((TextView) this.findCachedView(R.id.btn_generate)).setOnClickListener(v -> {
            // Only checks that fields are non-empty: the second contact phone is optional, and the
            // WiFi branch requires both name and password. A failed check shows a toast and
            // returns before any permission request.
            if (this.qRType == 1) {
                //文本
                if (TextUtil.isEmpty(((EditText) this.findCachedView(R.id.et_wenben)).getText().toString())) {
                    ToastUtil.show("请输入文本");
                    return;
                }
            } else if (this.qRType == 2) {
                //网址
                if (TextUtil.isEmpty(((EditText) this.findCachedView(R.id.et_wangzhi)).getText().toString())) {
                    ToastUtil.show("请输入网址");
                    return;
                }
            } else if (this.qRType == 3) {
                //联系人
                if (TextUtil.isEmpty(((EditText) this.findCachedView(R.id.et_name)).getText().toString())) {
                    ToastUtil.show("姓名");
                    return;
                }

                if (TextUtil.isEmpty(((EditText) this.findCachedView(R.id.et_contact_one)).getText().toString())) {
                    ToastUtil.show("联系电话1");
                    return;
                }
            } else if (this.qRType == 4) {
                //WiFi
                if (TextUtil.isEmpty(((EditText) this.findCachedView(R.id.et_title)).getText().toString())) {
                    ToastUtil.show("名称");
                    return;
                }


                if (TextUtil.isEmpty(((EditText) this.findCachedView(R.id.et_password)).getText().toString())) {
                    ToastUtil.show("密码");
                    return;
                }
            }


            // Building and saving happen in this callback; request code 2 is the same one the save
            // action in saveBitmap uses. A null bitmap from any builder ends the callback with
            // only the log written by createQRCode.
            ActivityHelper.requestPermissions(this, ActivityHelper.storagePermissions(), 2, () -> {

                Bitmap bitmap = null;

                // qRType is read again here, not captured, so the category that is current when
                // the callback runs decides what gets built.
                if (this.qRType == 1) {
                    String etContent = ((EditText) this.findCachedView(R.id.et_wenben)).getText().toString();
                    // A 500-pixel square with a white background and black modules.
                    bitmap = createQRCode(etContent, 500, Color.WHITE, Color.BLACK);
                    if (bitmap == null) {

                        return Unit.INSTANCE;
                    }

                } else if (this.qRType == 2) {
                    String etContent = ((EditText) this.findCachedView(R.id.et_wangzhi)).getText().toString();
                    bitmap = createQRCode(etContent, 500, Color.WHITE, Color.BLACK);
                    if (bitmap == null) {

                        return Unit.INSTANCE;
                    }

                } else if (this.qRType == 3) {
                    String etContentName = ((EditText) this.findCachedView(R.id.et_name)).getText().toString();
                    String et_contact_one = ((EditText) this.findCachedView(R.id.et_contact_one)).getText().toString();
                    String et_contact_two = ((EditText) this.findCachedView(R.id.et_contact_two)).getText().toString();

                    bitmap = createContactQRCode(etContentName, et_contact_one, et_contact_two, 500);

                    if (bitmap == null) {

                        return Unit.INSTANCE;
                    }
                } else if (this.qRType == 4) {
                    // Name and password are passed on exactly as typed; createWifiQRCode adds the
                    // escaping.
                    String etTitle = ((EditText) this.findCachedView(R.id.et_title)).getText().toString();
                    String et_password = ((EditText) this.findCachedView(R.id.et_password)).getText().toString();

                    // NONE is the starting value and stays in place when no button, or a button
                    // not listed below, is checked.
                    EncryptionType encryptionType = EncryptionType.NONE;
                    switch (((RadioGroup) this.findCachedView(R.id.rg_encryption)).getCheckedRadioButtonId()) {
                        case R.id.rb_none:
                            encryptionType = EncryptionType.NONE;
                            break;
                        case 2131231880:
                            encryptionType = EncryptionType.WPA;
                            break;
                        case R.id.rb_web:
                            encryptionType = EncryptionType.WEP;
                            break;
                        default:
                            break;
                    }

                    bitmap = createWifiQRCode(etTitle, et_password, encryptionType, 100);
                    if (bitmap == null) {

                        return Unit.INSTANCE;
                    }
                } else {
                    // An unknown qRType builds and saves nothing.
                    return Unit.INSTANCE;
                }

                // Hands the bitmap to the save dialog; the file is written only if the user saves
                // from there.
                this.saveBitmap(bitmap, this);

                return Unit.INSTANCE;
            });
        });


    }

    @Override
    public void initData() {
        ActivityHelper.adjustBottomPadding(this, (FrameLayout) findCachedView(R.id.fy_genertate));
    }


    /**
     * Shows the save dialog for a newly generated bitmap. Save asks for storage permission again
     * and then writes the image. The bitmap is not recycled: a permission answer may come after the
     * dialog closed, and the code may be saved again.
     */
    private void saveBitmap(Bitmap bitmap, Context context) {
        // One dialog per activity; later calls reuse it and only swap in a new listener, so the
        // dialog no longer refers to an earlier bitmap.
        if (mQrSaveTipDialog == null) {
            mQrSaveTipDialog = new QrSaveTipDialog(this);
        }
        if (mQrSaveTipDialog != null) {
            mQrSaveTipDialog.setOnSaveListener(new QrSaveTipDialog.OnSaveListener() {
                @Override
                public void onSave() {
                    // The write runs only inside the permission callback, so each save repeats the
                    // storage request that generation made; the captured bitmap is the one current
                    // when this listener was set.
                    ActivityHelper.runAfterCheck(QRCodeMakeActivity.this, () -> {
                        ActivityHelper.requestPermissions(QRCodeMakeActivity.this, ActivityHelper.storagePermissions(), 2, () -> {
                            updateToGallery(bitmap);
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                }

                @Override
                public void onDismiss() {
                    // A save may still be waiting for its permission answer, so the bitmap stays usable.
                }
            });
        }
        // Showing a dialog on a finishing or destroyed activity fails with a window error, so in
        // that case the dialog is skipped and the bitmap is dropped.
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (mQrSaveTipDialog != null) {
                mQrSaveTipDialog.show();
            }
        }
    }

    /**
     * Writes the bitmap to a file under the external dir, then registers it with MediaStore. On
     * failure it logs and shows a toast.
     */
    private void updateToGallery(Bitmap bitmap) {
        try {

            // The folder comes from the app_name string; e.g. a name "QR" gives "/QR", which is
            // appended to the external dir path.
            String folder = "/".concat(this.getString(R.string.app_name));
            //文件名称
            String fileName = System.currentTimeMillis() + ".png";
            //创建存储路径文件夹
            if (!new File(StorageUtil.getExternalDir().getPath().concat(folder)).exists()) {
                // mkdirs also creates missing parent folders; if the folder still cannot be made,
                // the FileOutputStream below throws and the catch reports it.
                new File(StorageUtil.getExternalDir().getPath().concat(folder)).mkdirs();
            }

            // The millisecond-timestamp name, e.g. 12345.png, keeps saves in the same folder apart
            // unless two happen in the same millisecond.
            File imageFile = new File(StorageUtil.getExternalDir().getPath().concat(folder), fileName);
            FileOutputStream fos = new FileOutputStream(imageFile);
            try {
                // 将Bitmap压缩成字节流输出
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                // The stream is closed here, also when writing fails, so that the length read and
                // the copy below see the complete file.
                fos.close();
            }

            // 使用MediaStore API
            ContentValues values = new ContentValues();
            // getExtension of "12345.png" is "png", so the MIME type becomes image/png.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + FilesKt.getExtension(imageFile));
            values.put(MediaStore.Images.Media.TITLE, imageFile.getName());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
            // MediaStore date columns hold seconds, hence the division by 1000.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, imageFile.lastModified() / 1000);
            // Read after the stream was closed, so this is the length of the finished file.
            values.put(MediaStore.Images.Media.SIZE, imageFile.length());

            // From Android 10 (Q) the row is placed under Pictures by relative path and marked
            // pending, which hides it from other apps until its bytes are written; older versions
            // instead point the DATA column at the file already on disk.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                values.put(MediaStore.Images.Media.IS_PENDING, 1); // 标记为正在传输
            } else {
                // 旧版本使用绝对路径
                values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            }

            // 插入图片到媒体库
            Uri uri = this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // 复制文件内容到ContentResolver管理的流中
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uri != null) {
                // On Q and later the file's bytes are copied into the MediaStore entry, so the
                // gallery holds its own copy next to the file in the external dir; a null uri
                // skips both the copy and the pending reset.
                OutputStream outputStream = this.getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    try (OutputStream output = outputStream;
                         FileInputStream input = new FileInputStream(imageFile)) {
                        // Copies in 8 KB chunks; try-with-resources closes both streams before
                        // IS_PENDING is cleared.
                        ByteStreamsKt.copyTo(input, output, 8 * 1024);
                    }
                }

                // 更新IS_PENDING状态
                values.clear();
                // Clearing IS_PENDING makes the image visible; values was emptied first, so this
                // update changes only that one column.
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                this.getContentResolver().update(uri, values, (String) null, (String[]) null);
            }

        } catch (Exception e) {
            // Catches failures from every step above alike: folder creation, writing, and the
            // MediaStore insert, copy and update.
            Log.e("MediaScanner", "Gallery update error", e);
            // A failed save, full storage for one, is told to the user instead of crashing the screen.
            ToastUtil.show("保存失败");
        }

    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes the compiler and is
        // thrown unchanged; the RuntimeException return type lets a caller write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }


    /**
     * Cache for findCachedView keyed by view id; after clearViewCache empties it, views are looked
     * up again on demand.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        // On a miss it falls back to findViewById; only views that are found get cached, so a
        // missing id is searched again on every call and returns null each time.
        View view = map.get(id);

        if (view == null) {
            View findViewById = this.findViewById(id);
            if (findViewById == null) {
                return null;
            }

            view = findViewById;
            map.put(id, findViewById);
        }
        return view;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
