/*
 * Shows one remote file described by the launching Intent, and lets the user download it into the
 * app's external cache folder and then open it with another app. initView reads the url, name and
 * size from the Intent, initPresenter looks up the views by resource name, and initData picks an
 * icon, formats the size and checks any local copy to choose the starting state. The action
 * button's label doubles as the screen's state, and the click handler branches on that text.
 * Downloads are registered with the shared CallbackDispatcher, and the three DownloadListener
 * callbacks move the UI to done or failed.
 */
package com.example.weblibrary.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

import common.util.ImageLoader;
import app.base.BaseActivity;
import sdk.config.SdkConfig;
import app.download.FileDownloader;
import sdk.activity.CallbackDispatcher;
import kefu.sdk.core.util.MimeUtils;

public class KFFileDownloadActivity extends BaseActivity implements FileDownloader.DownloadListener{

    public ImageView iconView;
    public TextView fileNameView;
    public TextView fileSizeView;
    public TextView stateView;
    public ProgressBar progressBar;
    public Button actionButton;

    /**
     * Filled by initView from the Intent; the empty defaults hold only until then.
     */
    public String fileUrl = "";
    public String fileName = "";
    public long fileSize;
    /**
     * Set by initData to the resolved path under FileReceive, then replaced by the path onSuccess
     * reports, which openFile uses.
     */
    public String localPath = "";

    @Override
    public int getNavIconRes() {
        return 0;
    }

    @Override
    public int getAltLayoutRes() {
        // Layouts, icons and view ids are all looked up by name at run time, so a missing resource
        // yields 0 instead of a build error.
        return getResources().getIdentifier("activity_kf_file_download_black","layout",getPackageName());
    }

    @Override
    public String getTitleText() {
        return "文件";
    }

    @Override
    public int getLayoutRes() {
        return getResources().getIdentifier("activity_kf_file_download_white","layout",getPackageName());
    }

    @Override
    public void initData() {
        ImageLoader.log("path: " + this.fileName);
        // Matching runs on the lowercased name, so "A.PDF" and "a.pdf" get the same icon; any
        // unmatched extension keeps the fileunknown icon.
        String lowerFileName = this.fileName.toLowerCase();
        int iconId = getResources().getIdentifier("fileunknown","mipmap",getPackageName());
        if (lowerFileName.endsWith(".txt")) {
            iconId = getResources().getIdentifier("type_txt","mipmap",getPackageName());
        } else if (lowerFileName.endsWith(".doc") || lowerFileName.endsWith(".docx")) {
            iconId = getResources().getIdentifier("type_doc","mipmap",getPackageName());
        } else if (lowerFileName.endsWith(".xls") || lowerFileName.endsWith(".xlsx")) {
            iconId = getResources().getIdentifier("type_xls","mipmap",getPackageName());
        } else if (lowerFileName.endsWith(".ppt") || lowerFileName.endsWith(".pptx")) {
            iconId = getResources().getIdentifier("type_ppt","mipmap",getPackageName());
        } else if (lowerFileName.endsWith(".pdf") || lowerFileName.endsWith(".pdfx")) {
            iconId = getResources().getIdentifier("type_pdf","mipmap",getPackageName());
        } else if (lowerFileName.endsWith(".zip") || lowerFileName.endsWith(".zipx")) {
            iconId = getResources().getIdentifier("compressed","mipmap",getPackageName());
        } else if (lowerFileName.endsWith(".amr") || lowerFileName.endsWith(".mp3") || lowerFileName.endsWith(".wav")) {
            iconId = getResources().getIdentifier("type_voice","mipmap",getPackageName());
        } else if (lowerFileName.endsWith(".mp4") || lowerFileName.endsWith(".avi") || lowerFileName.endsWith(".rmvb")
                || lowerFileName.endsWith(".asf") || lowerFileName.endsWith(".wmv")) {
            iconId = getResources().getIdentifier("type_video","mipmap",getPackageName());
        }
        ImageLoader.log("iconId: " + iconId);
        this.iconView.setImageResource(iconId);

        this.fileNameView.setText(this.fileName);

        // Divides by 1024 per step and stops at the first unit below 1024, rounding to two places
        // half up: 1536 bytes gives kb 1.5 and mb below 1, so "1.50K", while 500 bytes shows
        // "500.0B" because the long is printed as a double.
        double kb = this.fileSize / 1024.0;
        if (kb < 1) {
            this.fileSizeView.setText((double) this.fileSize + "B");
        } else {
            double mb = kb / 1024;
            String valueText ;
            if (mb < 1) {
                // Passing the value through Double.toString makes BigDecimal round its shortest
                // decimal form instead of its exact binary value.
                valueText = new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
                this.fileSizeView.setText(valueText);
            } else {
                double gb = mb / 1024;
                if (gb < 1) {
                    valueText = new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
                    this.fileSizeView.setText(valueText);
                } else {
                    double tb = gb / 1024;
                    if (tb < 1) {
                        valueText = new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
                        this.fileSizeView.setText(valueText);
                    } else {
                        valueText = new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
                        this.fileSizeView.setText(valueText);
                    }
                }
            }
      }

        // Kept in the field so the click handler and the permission callback register the download
        // against this same target.
        localPath = resolveLocalPath(fileName) ;
        ImageLoader.log("localPath: " + localPath);
        File file = new File(localPath) ;
        if (file.exists()) {
            ImageLoader.log("文件存在: " + localPath);
            long length = file.length();
            ImageLoader.log("download file_size: " + length);
            // A copy whose length equals the declared size, or exceeds it by exactly two bytes,
            // counts as complete and switches the button to opening it.
            if (this.fileSize == length || this.fileSize  == length - 2) {
                this.actionButton.setText("打开");
                this.stateView.setText("已下载");
            } else {
                //判断是否正在下载中
                if (this.fileSize > length && CallbackDispatcher.InstanceHolder.instance.pending.containsKey(this.fileUrl)) {
                    actionButton.setEnabled(false);
                    actionButton.setText("打开");
                    this.stateView.setText("下载中");
                    // this screen takes over the callbacks of the download in flight
                    CallbackDispatcher.InstanceHolder.instance.register(this.fileUrl, localPath, this);
                    progressBar.setVisibility(View.VISIBLE);
                } else { //否侧显示未下载,重新下载,但不会删除文件
                    this.actionButton.setText("下载");
                    this.stateView.setText("未下载");
                }
            }
        } else {//文件不存在的情况，显示未下载，但不会删除文件
            ImageLoader.log("文件不存在: " + localPath);
            this.actionButton.setText("下载");
            this.stateView.setText("未下载");
        }
    }

    @Override
    public void initView() {
        // initData reads these fields, so it needs this to have run first; a missing file_size
        // extra becomes 0 and shows as "0.0B".
        Intent intent = getIntent();
        this.fileUrl = intent.getStringExtra("file_url");
        ImageLoader.log("intent file_url: " + this.fileUrl);
        this.fileName = intent.getStringExtra("file_name");
        ImageLoader.log("intent file_name: " + this.fileName);
        this.fileSize = intent.getLongExtra("file_size",0);
        ImageLoader.log("intent file_size: " + this.fileSize);
    }

    @Override
    public void initListener() {
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "打开" opens the file, "下载" or "重新下载" starts a download, and any other label, such
                // as "正在下载", does nothing.
                if ("打开".equals(actionButton.getText().toString())) {
                    openFile();
                } else if ("下载".equals(actionButton.getText().toString()) || "重新下载".equals(actionButton.getText().toString())) {
                    // the app's external cache folder needs no storage permission from API 19 on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT || ImageLoader.hasPermission(KFFileDownloadActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Disabling the button first stops a second click from registering the
                        // same url again while this download runs.
                        actionButton.setEnabled(false);
                        CallbackDispatcher.InstanceHolder.instance.register(fileUrl,localPath, KFFileDownloadActivity.this);
                        progressBar.setVisibility(View.VISIBLE);
                        stateView.setText("正在下载");
                        actionButton.setText("正在下载");
                    } else {
                        // 257 is the request code onRequestPermissionsResult matches to resume the
                        // download once the user answers.
                        ImageLoader.requestPermission(KFFileDownloadActivity.this,257, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 257: {
                // Any denied entry cancels; an empty grantResults array leaves granted true, so
                // the download starts. On grant the same steps as the click handler run.
                boolean granted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    actionButton.setEnabled(false);
                    CallbackDispatcher.InstanceHolder.instance.register(fileUrl,localPath,this);
                    progressBar.setVisibility(View.VISIBLE);
                    stateView.setText("正在下载");
                    actionButton.setText("正在下载");
                } else {
                    Toast.makeText(KFFileDownloadActivity.this,"请去\"设置\"中开启本应用的媒体文件读写权限",Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
    }

    @Override
    public void onFailure() {
        // Download callbacks may arrive off the main thread, while views may only be changed on
        // it, so each UI update is posted through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                stateView.setText("文件下载失败，请检查网络");
                actionButton.setEnabled(true);
                // This label is accepted by the click handler as a new download request.
                actionButton.setText("重新下载");
            }
        });
    }

    @Override
    public void onProgress(final int progress, long downloaded) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The value goes to the bar unchanged, so it must already be on the bar's scale, 0
                // to 100 unless its max is changed; downloaded bytes are not shown.
                progressBar.setProgress(progress);
            }
        });
    }

    @Override
    public void onSuccess(String localPath) {
        // Set before posting, so a later openFile uses the path the downloader reported rather
        // than the one initData resolved.
        this.localPath = localPath;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                stateView.setText("已下载");
                actionButton.setEnabled(true);
                actionButton.setText("打开");
            }
        });
    }

    @Override
    public void initPresenter() {
        // initData, initListener and the callbacks all dereference these fields, so this lookup
        // has to run before them.
        this.iconView = findViewById(getResources().getIdentifier("iv_icon","id",getPackageName())) ;
        this.fileNameView = findViewById(getResources().getIdentifier("tv_file_name","id",getPackageName())) ;
        this.stateView = findViewById(getResources().getIdentifier("tv_state","id",getPackageName())) ;
        this.fileSizeView = findViewById(getResources().getIdentifier("tv_file_size","id",getPackageName())) ;
        this.progressBar = findViewById(getResources().getIdentifier("progress_bar","id",getPackageName())) ;
        this.actionButton = findViewById(getResources().getIdentifier("btn","id",getPackageName())) ;
    }

    private String resolveLocalPath(String name) {
        // Keeps the file inside FileReceive: a name such as "../x.pdf" whose canonical path
        // escapes the folder, or one that throws IOException, falls back to its last part, giving
        // FileReceive/x.pdf. The trailing separator on basePath stops a sibling such as
        // FileReceive2 from passing the prefix test.
        String baseDir = getExternalCacheDir() + "/FileReceive";
        String target = baseDir + File.separator + name;
        try {
            String basePath = new File(baseDir).getCanonicalPath() + File.separator;
            if (new File(target).getCanonicalPath().startsWith(basePath)) {
                return target;
            }
        } catch (IOException e) {
            ImageLoader.log("resolve path failed: " + e.getMessage());
        }
        return baseDir + File.separator + new File(name).getName();
    }

    public final void openFile() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = androidx.core.content.FileProvider.getUriForFile(KFFileDownloadActivity.this, SdkConfig.fileProviderAuthority, new File(localPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(new File(localPath));
        }
        // The MIME type comes only from the extension of localPath, not from the file's contents.
        String fileType = MimeUtils.getMimeType(MimeUtils.getExtension(localPath));
        intent.setDataAndType(fileUri,fileType);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app accepts this URI and type.
            Toast.makeText(KFFileDownloadActivity.this,"没有可以打开此文件的应用",Toast.LENGTH_SHORT).show();
        }

    }



}
