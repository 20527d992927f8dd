package yujing.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Ydownload {
    private String url;// 路径
    private File saveDir = Environment.getExternalStorageDirectory();// 存储文件夹
    private DownloadTask task;// 下载
    private String fileName;// 文件名
    Context context;// 上下文
    DownloadProgressListener downloadProgressListener;// 监听器
    int threadNum = 5;// 线程数

    /**
     * 构造函数
     *
     * @param context
     * @param downloadUrl    下载文件路径，包括文件名
     * @param threadNum      线程数
     * @param saveDir         文件存放的文件夹
     * @param targetFileName 文件名
     */
    public Ydownload(Context context, String downloadUrl, int threadNum, File saveDir, String targetFileName) {
        //对链接末尾的文件名进行URLEncoder.encode
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        try {
            // Only the last path segment is encoded as a path: "a b.apk" becomes "a%20b.apk", while
            // a query and escapes already there stay as they are.
            fileName = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20").replace("%25", "%")
                    .replace("%3F", "?").replace("%3D", "=").replace("%26", "&");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With no slash, lastIndexOf gives -1, so the prefix is empty and the whole URL is
        // encoded.
        String prefix = downloadUrl.substring(0, downloadUrl.lastIndexOf("/") + 1);
        downloadUrl = prefix + fileName;

        this.context = context;
        this.url = downloadUrl;
        this.threadNum = threadNum;
        this.saveDir = saveDir;
        this.fileName = targetFileName;
    }

    /**
     * 简易构造函数
     *
     * @param context
     * @param downloadUrl 下载文件路径，包括文件名
     */
    public Ydownload(Context context, String downloadUrl) {
        // Keeps the URL unencoded, five threads, external storage and a null file name.
        this.context = context;
        this.url = downloadUrl;
    }


    /**
     * 设置监听器
     *
     * @param downloadProgressListener
     */
    public void setDownloadProgressListener(
            DownloadProgressListener downloadProgressListener) {
        this.downloadProgressListener = downloadProgressListener;
    }


    /**
     * 开始下载
     */
    public void start() {
        // Each call replaces the previous task, so stop() reaches only the latest one.
        task = new DownloadTask(this, url, saveDir, fileName);
        new Thread(task).start();
    }

    /**
     * 暂停下载
     */
    public void stop() {
        if (task != null) {
            task.exit();
        }
        // Reported even when no download was started.
        if (downloadProgressListener != null) {
            downloadProgressListener.failure("暂停下载");
        }
    }
}
