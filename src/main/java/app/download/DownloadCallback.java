/*
 * OkHttp callback that streams a response body into the file at path and reports progress, failure
 * and success to the listener. Any existing file at path is deleted first, and the file is deleted
 * again if reading, writing or closing fails. onSuccess is called only when no IOException
 * occurred in any step.
 */
package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import common.util.ImageLoader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    private final FileDownloader.DownloadListener listener;
    private final String path;

    public DownloadCallback(FileDownloader.DownloadListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Called when no response arrives at all, so no file is touched.
        listener.onFailure();
        ImageLoader.logError(e.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        // Records a failure from either the copy loop or the close step, and decides the outcome
        // in finally.
        IOException exception = null;
        File file = new File(path);
        ImageLoader.log("文件json: " + response.toString());

        try {
            is = response.body().source().inputStream();
            // an error status (not found, server error) fails the download; its body is no file
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            ImageLoader.log("本次下载总大小: " + total);

            // A failed mkdirs is only logged. Opening the stream then throws and the download
            // counts as failed.
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                boolean mkdirs = parentFile.mkdirs();
                ImageLoader.log(mkdirs ? "创建文件夹成功: " + parentFile.getAbsolutePath() : "创建文件夹失败: " + parentFile.getAbsolutePath());
            } else {
                ImageLoader.log("文件夹已存在: " + parentFile.getAbsolutePath());
            }

            // The old file is removed so the new content fully replaces it.
            if (file.exists()) {
                boolean delete = file.delete();
                ImageLoader.log(delete ? "旧文件删除成功: " + file.getAbsolutePath() : "旧文件删除失败: " + file.getAbsolutePath());
            }

            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Float division gives a whole percentage, for example 1024 of 4096 bytes gives
                // 25.
                int progress = (int) (sum * 1.0f / total * 100);
                listener.onProgress(progress, sum);
            }
            fos.flush();
        } catch (IOException e) {
            listener.onFailure();
            exception = e;
            ImageLoader.logError(e.getLocalizedMessage());
        } finally {
            // This block runs for both success and failure, so the streams are always closed here.
            ImageLoader.log("文件已下载大小: " + file.length());
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                exception = e;
                listener.onFailure();
                ImageLoader.logError(e.getLocalizedMessage());
            }

            // a failed download leaves no partial file behind
            if (exception == null) {
                listener.onSuccess(file.getPath());
            } else {
                boolean delete = file.delete();
                if (delete) ImageLoader.log("文件删除成功: " + file.getAbsolutePath());
            }
        }
    }
}
