package app.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import n.t.v_2;

import t.j;
import t.j0;
import t.k;

public class DownloadCallback implements k {
    private final FileDownloader.DownloadListener2 listener;
    private final String path;

    public DownloadCallback(FileDownloader.DownloadListener2 listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void a(j call, IOException e) {
        listener.onFailure();
        v_2.k(e.getLocalizedMessage());
    }

    @Override
    public void a(j call, j0 response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        IOException exception = null;
        File file = new File(path);
        v_2.m("文件json: " + response.toString());

        try {
            is = response.g.o().k();
            long total = response.g.m();
            v_2.m("本次下载总大小: " + total);

            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                boolean mkdirs = parentFile.mkdirs();
                v_2.m(mkdirs ? "创建文件夹成功: " + parentFile.getAbsolutePath() : "创建文件夹失败: " + parentFile.getAbsolutePath());
            } else {
                v_2.m("文件夹已存在: " + parentFile.getAbsolutePath());
            }

            // Any earlier file at path is removed before the new body is written.
            if (file.exists()) {
                boolean delete = file.delete();
                v_2.m(delete ? "旧文件删除成功: " + file.getAbsolutePath() : "旧文件删除失败: " + file.getAbsolutePath());
            }

            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Percentage of the reported total, e.g. 1024 of 4096 bytes gives 25.
                int progress = (int) (sum * 1.0f / total * 100);
                // Called once per read chunk of at most 2048 bytes.
                listener.onProgress(progress, sum);
            }
            fos.flush();
        } catch (IOException e) {
            // onFailure can fire twice for one download: once here and again if closing the
            // streams also fails.
            listener.onFailure();
            exception = e;
            v_2.k(e.getLocalizedMessage());
        } finally {
            v_2.m("文件已下载大小: " + file.length());
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                exception = e;
                listener.onFailure();
                v_2.k(e.getLocalizedMessage());
            }

            // a failed download leaves no partial file behind
            if (exception == null) {
                // Only reached when both the copy and the closing of the streams succeeded.
                listener.onSuccess(file.getPath());
            } else {
                boolean delete = file.delete();
                if (delete) v_2.m("文件删除成功: " + file.getAbsolutePath());
            }
        }
    }
}
