/*
 * Receives a download's size progress and its failure or pause messages.
 */
package yujing.download;

public interface DownloadProgressListener {
    public void onDownloadSize(int size,int totalSize);
    /**
     * Also receives the pause notice from Ydownload.stop(), not only errors.
     */
    public void failure(String data);
}
