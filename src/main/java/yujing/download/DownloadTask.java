package yujing.download;

import java.io.File;

/**
 * 下载任务类
 *
 */
final class DownloadTask implements Runnable {
    final Ydownload owner; // 下载管理器
    private String path; // 下载路径
    private File saveDir; // 保存路径
    private volatile FileDownloader loader; // 下载器
    private volatile boolean exited;
    private String fileName;// 文件名

    public DownloadTask(Ydownload owner, String path, File saveDir, String fileName) {
        this.owner = owner;
        this.path = path;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    /**
     * 退出下载
     */
    public void exit() {
        // The loader is created in run(); an exit before that is kept and stops it there.
        exited = true;
        if (loader != null)
            loader.exit();

    }

    @Override
    public void run() {
        // Any exception from creating the loader or downloading ends as one "下载出错" failure.
        try {
            loader = new FileDownloader(owner.context, path, saveDir, fileName, owner.threadNum);
            if (exited)
                loader.exit();
            loader.download(owner.downloadProgressListener);
        } catch (Exception e) {
            if (owner.downloadProgressListener != null) {
                owner.downloadProgressListener.failure("下载出错");
            }
            e.printStackTrace();
        }

    }

}
