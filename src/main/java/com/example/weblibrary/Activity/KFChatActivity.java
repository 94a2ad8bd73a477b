/*
 * Hosts the shared chat WebView from SdkConfig inside this screen, tells the page through
 * ScriptBridge when the user enters or leaves the talk page, and keeps the toolbar title in step
 * with the agent name reported by ChatHandler. It also serves the page's file chooser requests
 * from the gallery, the camera or a document picker. A request flows from onFileChooser to the
 * chooser dialog or picker, possibly through a runtime permission request that resumes in
 * onRequestPermissionsResult, then to onActivityResult, which hands the picked URI to the pending
 * WebView callback and clears it. The pending callbacks, galleryIntent and cameraUri are the state
 * these steps share, and resetCallbacks answers null on every cancel or failure path so the page
 * is not left waiting.
 */
package com.example.weblibrary.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

import common.util.ImageLoader;

import app.chat.ChatClient;
import callback.listener.AgentListener;
import callback.listener.ConnectListener;

import app.base.BaseActivity;
import app.chat.ChatHandler;
import app.chat.ScriptBridge;
import sdk.config.SdkConfig;
import app.webview2.ChromeClient;

public class KFChatActivity extends BaseActivity implements ChromeClient.FileChooserCallback{

    /**
     * Taken from the "arg" extra; used both as the preferences key for the last agent name and as
     * the first field of the talk-page message.
     */
    public String chatArg;
    /**
     * Caller-supplied title; when non-empty it wins over both the stored and the live agent name.
     */
    public String chatTitle;
    /**
     * Private "KF_WebLibrary" store opened in initView, mapping chatArg to the last agent name
     * seen for it.
     */
    public SharedPreferences preferences;

    /**
     * Single-URI pending callback; like the array one below, it is non-null only while a pick is
     * outstanding, and it must receive exactly one value (a URI or null) before being cleared.
     */
    public ValueCallback<Uri> uploadCallback;

    /**
     * Pending callback from onFileChooser; takes priority over uploadCallback wherever a result is
     * delivered.
     */
    public ValueCallback<Uri[]> uploadCallbackAndroid5;

    /**
     * Kept so that a gallery result whose intent carries no URI can fall back to this intent's
     * data.
     */
    public Intent galleryIntent;

    /**
     * Target URI handed to the camera; the camera result is delivered from this field rather than
     * from the returned intent.
     */
    public Uri cameraUri;

    @Override
    public String getTitleText() {
        if (this.chatTitle != null && !this.chatTitle.isEmpty()) {
            return this.chatTitle;
        } else {
            return this.preferences.getString(this.chatArg, "客服");
        }
    }

    @Override
    public int getNavIconRes() {
        // 0 is not a valid resource id, so no navigation icon resource is supplied.
        return 0;
    }

    @Override
    public int getAltLayoutRes() {
        // Layouts are resolved by name at runtime, so they come from the host app's resources;
        // getIdentifier yields 0 if the name is absent. This is the black variant, getLayoutRes
        // the white one.
        return this.getResources().getIdentifier("activity_kf_chat_black", "layout", this.getPackageName());
    }

    @Override
    public int getLayoutRes() {
        return this.getResources().getIdentifier("activity_kf_chat_white", "layout", this.getPackageName());
    }

    @Override
    public void initView() {
        ImageLoader.log("KFChatActivity initIntent");
        // Reads the launch extras and announces entry to the talk page before anything else
        // touches the page.
        Intent intent = this.getIntent();
        this.chatArg = intent.getStringExtra("arg");
        this.chatTitle = intent.getStringExtra("title");
        String style = intent.getStringExtra("style");
        String chatMessagesStr = intent.getStringExtra("chatMessagesStr");
        if (chatMessagesStr != null && !chatMessagesStr.isEmpty()) {
            // Sends the comma-joined string "arg,style,messages"; for example arg "a1", style
            // "dark" and no messages gives "a1,dark,''". A null extra is concatenated as the text
            // "null".
            ScriptBridge.getInstance().sendInTalkPage(this.chatArg + "," + style + "," + chatMessagesStr);
        } else {
            ScriptBridge.getInstance().sendInTalkPage(this.chatArg + "," + style + ",''");
        }
        //初始化SharedPreferences
        this.preferences = this.getSharedPreferences("KF_WebLibrary", MODE_PRIVATE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Registered on the ChatHandler singleton; the listener holds this activity, which is why
        // onDestroy clears it again.
        ChatHandler.getInstance().agentListener = new AgentListener() {
            @Override
            public void onAgentName(String agentName) {
                SharedPreferences.Editor edit = KFChatActivity.this.preferences.edit();
                // The name is saved even when chatTitle will override the display, so a later open
                // of the same chatArg without a title shows it.
                edit.putString(KFChatActivity.this.chatArg, agentName);
                edit.apply();
                // A caller-provided title overrides the reported agent name on screen.
                if (KFChatActivity.this.chatTitle != null && !KFChatActivity.this.chatTitle.isEmpty()) {
                    agentName = KFChatActivity.this.chatTitle;
                }
                KFChatActivity.this.setToolbarTitle(agentName);
            }
        };
    }

    @Override
    public void initPresenter() {
        //将WebView添加到LinearLayout
        LinearLayout webViewContainer = this.findViewById(
                this.getResources().getIdentifier("ll_wv", "id", this.getPackageName())
        );
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is one shared instance; rebinding the chrome client to this activity routes
        // the page's file chooser calls to onFileChooser here.
        SdkConfig.webView.setWebChromeClient(new ChromeClient(this));
        SdkConfig.webView.setVisibility(View.VISIBLE);
        // A View may have only one parent, and addView throws if it is still attached elsewhere;
        // the cast assumes the previous parent was a LinearLayout.
        if (SdkConfig.webView.getParent() != null) {
            ((LinearLayout) SdkConfig.webView.getParent()).removeView(SdkConfig.webView);
        }
        webViewContainer.addView(SdkConfig.webView, layoutParams);
    }

    @Override
    public boolean onFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        ImageLoader.log("openFileChooserCallBackAndroid5");
        this.uploadCallbackAndroid5 = uploadMsg;
        if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN) {
            //弹出选择框，提示用户选择相册还是照相
            this.showChooserDialog();
        } else if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            if (ImageLoader.hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.addCategory("android.intent.category.OPENABLE");
                this.startActivityForResult(intent, 3);
            } else {
                ImageLoader.requestPermission(this, 259, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            }

        }
        return true;
    }

    /**
     * Item 0 is the gallery and item 1 the camera. When a permission is missing it is requested
     * with code 257 or 258 and the method returns with the callback still pending, so
     * onRequestPermissionsResult finishes the job.
     */
    public void showChooserDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册", "拍照"},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (!ImageLoader.hasPermission(KFChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                ImageLoader.requestPermission(KFChatActivity.this, 257,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                                return;
                            }
                            try {
                                KFChatActivity.this.galleryIntent = ImageLoader.galleryIntent();
                                KFChatActivity.this.startActivityForResult(KFChatActivity.this.galleryIntent, 1);
                            } catch(Exception e) {
                                e.printStackTrace();
                                ImageLoader.logError(e.getLocalizedMessage());
                                Toast.makeText(KFChatActivity.this, e.getLocalizedMessage(),
                                        Toast.LENGTH_SHORT).show();
                                // A failed launch answers the page with null so it is not left
                                // waiting.
                                KFChatActivity.cancelPendingUpload(KFChatActivity.this);
                            }
                        } else {
                            // Runtime permissions exist only from API 23 (M); below that the check
                            // is skipped and isPermission stays true. An exception during the
                            // check counts as not granted.
                            boolean isPermission = true;
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA};
                                    for (String permission: permissions) {
                                        if (ContextCompat.checkSelfPermission(KFChatActivity.this, permission)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            isPermission = false;
                                            break;
                                        }
                                    }
                                }
                            } catch(Exception e) {
                                e.printStackTrace();
                                ImageLoader.logError(e.getLocalizedMessage());
                                isPermission = false;
                            }
                            if (!isPermission) { //如果没有写sd卡权限或camera权限
                                ImageLoader.requestPermission(KFChatActivity.this, 258,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA});
                                return;
                            }
                            try {
                                // The photo goes to an "images" folder under the app's external
                                // cache directory; any exception from here to startCamera ends in
                                // the catch below, which cancels the upload.
                                String path = KFChatActivity.this.getExternalCacheDir().getPath() + File.separator + "images"; //存到缓存目录
                                File pathDirFile = new File(path);
                                // mkdirs is attempted only when the folder is missing; if it fails
                                // the upload is cancelled instead of launching a camera with
                                // nowhere to write.
                                if (!pathDirFile.exists() && !pathDirFile.mkdirs()) { //创建文件目录
                                    Toast.makeText(KFChatActivity.this, "拍照失败，无法创建根目录",
                                            Toast.LENGTH_SHORT).show();
                                    KFChatActivity.cancelPendingUpload(KFChatActivity.this);
                                    return;
                                }
                                // The file name is the current time in milliseconds plus ".jpg",
                                // so each capture normally gets a fresh file.
                                File captureImageFile = new File(path, System.currentTimeMillis() + ".jpg"); //创建文件
                                ImageLoader.log("captureImageFile path: " + captureImageFile.getAbsolutePath());
                                // 生成图片的Uri
                                cameraUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                        FileProvider.getUriForFile(KFChatActivity.this,
                                                SdkConfig.fileProviderAuthority, captureImageFile) :
                                        Uri.fromFile(captureImageFile);
                                ImageLoader.startCamera(KFChatActivity.this, cameraUri, 2);
                            } catch(Exception e) {
                                e.printStackTrace();
                                ImageLoader.logError(e.getLocalizedMessage());
                                Toast.makeText(KFChatActivity.this, e.getLocalizedMessage(),
                                        Toast.LENGTH_SHORT).show();
                                KFChatActivity.cancelPendingUpload(KFChatActivity.this);
                            }
                        }
                    }
                });
        // Dismissing the dialog without choosing (back key or outside tap) answers the page with
        // null; picking an item does not trigger this.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelPendingUpload(KFChatActivity.this);
            }
        });
        builder.show();
    }

    /**
     * Static entry used from the dialog's anonymous classes; it only delegates to resetCallbacks.
     */
    public static void cancelPendingUpload(KFChatActivity activity) {
        activity.resetCallbacks();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImageLoader.log("onActivityResult: " + requestCode + "x" + resultCode);
        if (resultCode != Activity.RESULT_OK) {
            resetCallbacks();
            return;
        }
        if (requestCode == 1) { //图库
            Uri imageUri = null;
            if (data != null) {
                imageUri = data.getData();
                if (imageUri != null) {
                    ImageLoader.log("dataIntent Uri: " + imageUri.getPath());
                }
            }
            // Falls back to the URI stored on the launching gallery intent when the result intent
            // gave none.
            if (imageUri == null) {
                if (this.galleryIntent != null) {
                    imageUri = this.galleryIntent.getData();
                    ImageLoader.log("sourceIntent Uri: " + imageUri.getPath());

                }
            }
            if (imageUri != null) {
                if (null != this.uploadCallbackAndroid5) {
                    ImageLoader.log("mUploadMsgForAndroid5.onReceiveValue");
                    this.uploadCallbackAndroid5.onReceiveValue(new Uri[]{imageUri});
                    this.uploadCallbackAndroid5 = null;
                } else {
                    if (null == this.uploadCallback) {
                        return;
                    }
                    ImageLoader.log("mUploadMsg.onReceiveValue");
                    this.uploadCallback.onReceiveValue(imageUri);
                    this.uploadCallback = null;
                }
            } else {
                // No URI from either source: the page gets null and the user a toast.
                Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                resetCallbacks();
            }
        } else if (requestCode == 2) { //拍照
            // The array callback always receives cameraUri, since the image is expected at the URI
            // passed to startCamera regardless of what the result intent holds.
            if (null != this.uploadCallbackAndroid5) {
                Uri[] uris = new Uri[1];
                uris[0] = this.cameraUri;
                ImageLoader.log("mUploadMsgForAndroid5.onReceiveValue");
                this.uploadCallbackAndroid5.onReceiveValue(uris);
                this.uploadCallbackAndroid5 = null;
            } else {
                if (null == this.uploadCallback) {
                    return;
                }
                ImageLoader.log("mUploadMsg.onReceiveValue");
                // The single-URI path prefers a URI in the returned intent and uses cameraUri only
                // when no intent came back.
                Uri result = data == null ? this.cameraUri : data.getData();
                this.uploadCallback.onReceiveValue(result);
                this.uploadCallback = null;
            }
        } else if (requestCode == 3) {
            //获取文件路径
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    ImageLoader.log("Uri path: " + uri.getPath());
                    if(uploadCallbackAndroid5!=null){//这里是针对从文件中选图片的代码
                        ImageLoader.log("mUploadMsgForAndroid5.onReceiveValue");
                        uploadCallbackAndroid5.onReceiveValue(new Uri[]{uri});
                        uploadCallbackAndroid5=null;
                        return;
                    }
                    if(uploadCallback==null)
                        return;
                    ImageLoader.log("mUploadMsg.onReceiveValue");
                    uploadCallback.onReceiveValue(uri);
                    uploadCallback=null;
                } else {
                    //没有返回或者是无法识别的uri
                    Toast.makeText(this, "获取文件失败", Toast.LENGTH_SHORT).show();
                    resetCallbacks();
                }
            } else {
                //没有返回或者是无法识别的uri
                Toast.makeText(this, "获取文件失败", Toast.LENGTH_SHORT).show();
                resetCallbacks();
            }
        }
    }

    /**
     * Answers each pending callback with null, which signals a cancelled pick, then clears it;
     * calling it again with nothing pending does nothing.
     */
    public final void resetCallbacks() {
        if (this.uploadCallback != null) {
            this.uploadCallback.onReceiveValue(null);
            this.uploadCallback = null;
        }
        if (this.uploadCallbackAndroid5 != null) {
            this.uploadCallbackAndroid5.onReceiveValue(null);
            this.uploadCallbackAndroid5 = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes match those passed to requestPermission: 257 gallery, 258 camera, 259 document
        // picker. Each case counts as granted only if every entry is granted; an empty
        // grantResults array leaves isPermission true.
        switch (requestCode) {
            case 257: { //图库
                ImageLoader.log("requestPermissions REQUEST_PERMISSIONS_ALBUM");
                boolean isPermission = true;  //所需的所有权限都已被授予，则为true
                for (int result: grantResults) {
                    ImageLoader.log("requestPermissions grantResults: " + result);
                    if (result != PackageManager.PERMISSION_GRANTED) { //如果没有被授予权限
                        isPermission = false;
                        break;
                    }
                }
                if (isPermission) { //如果所有权限都已被授予
                    // If no callback is pending there is nothing to deliver, so nothing is
                    // launched.
                    if (null == this.uploadCallbackAndroid5 && null == this.uploadCallback) {
                        ImageLoader.log("requestPermissions null");
                        return;
                    }
                    try {
                        this.galleryIntent = ImageLoader.galleryIntent();
                        this.startActivityForResult(this.galleryIntent, 1);
                    } catch(Exception ex) {
                        ex.printStackTrace();
                        ImageLoader.logError(ex.getLocalizedMessage());
                        Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        resetCallbacks();
                    }
                } else {
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    resetCallbacks();
                }
                break;
            }
            case 258: { //拍照
                ImageLoader.log("requestPermissions REQUEST_PERMISSIONS_CAMERA");
                boolean isPermission = true;  //所需的所有权限都已被授予，则为true
                for (int result: grantResults) {
                    ImageLoader.log("requestPermissions grantResults: " + result);
                    if (result != PackageManager.PERMISSION_GRANTED) { //如果没有被授予权限
                        isPermission = false;
                        break;
                    }
                }
                if (isPermission) { //如果所有权限都已被授予
                    if (null == this.uploadCallbackAndroid5 && null == this.uploadCallback) {
                        ImageLoader.log("requestPermissions null");
                        return;
                    }
                    try {
                        // Repeats the capture setup from showChooserDialog, now that the camera
                        // and storage permissions are granted.
                        String path = this.getExternalCacheDir().getPath() + File.separator + "images"; //存到缓存目录
                        File pathDirFile = new File(path);
                        if (!pathDirFile.exists() && !pathDirFile.mkdirs()) { //创建文件目录
                            Toast.makeText(this, "拍照失败，无法创建根目录", Toast.LENGTH_SHORT).show();
                            resetCallbacks();
                            return;
                        }
                        File captureImageFile = new File(path, System.currentTimeMillis() + ".jpg"); //创建文件
                        ImageLoader.log("captureImageFile path: " + captureImageFile.getAbsolutePath());

                        // 生成图片的Uri
                        this.cameraUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                FileProvider.getUriForFile(this, SdkConfig.fileProviderAuthority,
                                        captureImageFile) : Uri.fromFile(captureImageFile);

                        ImageLoader.startCamera(this, this.cameraUri, 2);
                    } catch(Exception ex) {
                        ex.printStackTrace();
                        ImageLoader.logError(ex.getLocalizedMessage());
                        Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        resetCallbacks();
                    }
                } else {
                    // Refusal answers the page with null so its file input does not stay blocked.
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读写权限和相机权限", Toast.LENGTH_SHORT).show();
                    resetCallbacks();
                }
                break;
            }
            case 259: { //文件
                ImageLoader.log("requestPermissions REQUEST_PERMISSIONS_FILE");
                boolean isPermission = true;  //所需的所有权限都已被授予，则为true
                for (int result: grantResults) {
                    ImageLoader.log("requestPermissions grantResults: " + result);
                    if (result != PackageManager.PERMISSION_GRANTED) { //如果没有被授予权限
                        isPermission = false;
                        break;
                    }
                }
                if (isPermission) { //如果所有权限都已被授予
                    if (null == this.uploadCallbackAndroid5 && null == this.uploadCallback) {
                        ImageLoader.log("requestPermissions null");
                        return;
                    }

                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("*/*");
                    intent.addCategory("android.intent.category.OPENABLE");
                    // Same picker as in onFileChooser; its result arrives in onActivityResult
                    // under code 3.
                    this.startActivityForResult(intent, 3);
                } else {
                    Toast.makeText(this, "请去\"设置\"中开启本应用的媒体文件读取权限", Toast.LENGTH_SHORT).show();
                    resetCallbacks();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Notifies ChatHandler and drops the listener so the singleton no longer holds this
        // destroyed activity or calls setToolbarTitle on it.
        ChatHandler.getInstance().dispatchScreenClosed();
        ChatHandler.getInstance().agentListener = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs in again with the stored session key when SdkConfig reports no guest session; the
        // null listener means the outcome is not observed here.
        if (!SdkConfig.hasGuestSession) {
            ImageLoader.log("未登录服务");
            ChatClient.INSTANCE.login(SdkConfig.sessionKey, (ConnectListener) null);
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the toolbar up button send the leave-page message before closing,
        // pairing with the enter message sent in initView.
        ScriptBridge.getInstance().sendOutTalkPage();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button; it is handled here and consumed by
        // returning true.
        if (item.getItemId() == android.R.id.home) {
            ScriptBridge.getInstance().sendOutTalkPage();
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
