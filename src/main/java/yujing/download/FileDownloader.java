/*
 * Downloads one URL with several threads over connections that CertificateHelper opens. The
 * constructor probes the file size with a one-byte Range request and prepares the target path.
 * download then presizes the file, gives each thread a contiguous byte range that it writes at its
 * own offset, polls the threads to report progress, and rethrows a failure afterwards. The threads
 * share state through an AtomicInteger byte count and the volatile exited and failure fields; exit
 * sets the flag that each thread checks before every read.
 */
package yujing.download;

import android.content.Context;

import com.belvivo.common.CertificateHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 多线程下载器：splits the file into threadNum byte ranges, fetches each with its own Range request
 * into its place in the saved file, and reports the bytes done until all ranges are in.
 */
public class FileDownloader {
    private final CertificateHelper stack;
    private final URL url;
    private final File saveFile;
    private final int threadNum;
    private final int fileSize;
    private final AtomicInteger downloaded = new AtomicInteger();
    private volatile boolean exited;
    private volatile IOException failure;

    public FileDownloader(Context context, String path, File saveDir, String fileName, int threadNum) throws IOException {
        this.stack = new CertificateHelper(context);
        this.url = new URL(path);
        this.threadNum = Math.max(1, threadNum);
        HttpURLConnection connection = stack.connect(url);
        connection.setRequestProperty("Range", "bytes=0-0");
        String range = connection.getHeaderField("Content-Range");
        int code = connection.getResponseCode();
        // A 206 answer carries the total after the slash in Content-Range, e.g. "bytes 0-0/52000"
        // gives 52000; a server that ignores Range answers 200 with the full length instead.
        if (code == HttpURLConnection.HTTP_PARTIAL && range != null) {
            fileSize = Integer.parseInt(range.substring(range.lastIndexOf('/') + 1).trim());
        } else if (code == HttpURLConnection.HTTP_OK) {
            fileSize = connection.getContentLength();
        } else {
            throw new IOException("HTTP " + code + " for " + path);
        }
        connection.disconnect();
        // getContentLength returns -1 when the length is unknown, so this check also covers a 200
        // answer without Content-Length.
        if (fileSize <= 0) {
            throw new IOException("unknown file size for " + path);
        }
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        this.saveFile = new File(saveDir, fileName);
    }

    /** Downloads the whole file, reporting progress on the way; returns the bytes written. */
    public int download(DownloadProgressListener listener) throws Exception {
        RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
        // Setting the length up front lets each thread seek to its own range and write it in any
        // order.
        file.setLength(fileSize);
        file.close();
        // Ceiling division: 10 bytes over 3 threads gives blocks of 4, so the ranges are 0-3, 4-7
        // and 8-9.
        int block = (fileSize + threadNum - 1) / threadNum;
        List<Thread> threads = new ArrayList<Thread>();
        for (int i = 0; i < threadNum; i++) {
            final int start = i * block;
            final int end = Math.min(fileSize, start + block) - 1;
            // With more threads than bytes, e.g. 3 bytes over 4 threads, the fourth range would be
            // 3-2, which is empty, so no thread is started for it.
            if (start > end) {
                break;
            }
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetch(start, end);
                    } catch (IOException e) {
                        // Only the last failure is kept; the other threads go on, and download
                        // rethrows it once all of them have ended.
                        failure = e;
                    }
                }
            }, "download-" + i);
            thread.start();
            threads.add(thread);
        }
        for (Thread thread : threads) {
            while (thread.isAlive()) {
                // Joining in 100 ms slices lets the listener hear progress about ten times a
                // second while the threads run.
                thread.join(100);
                // The whole size is reported once, at the end.
                if (listener != null && downloaded.get() < fileSize) {
                    listener.onDownloadSize(downloaded.get(), fileSize);
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
        // After exit, the final report is skipped, and the return value is the count of bytes
        // written so far.
        if (!exited && listener != null) {
            listener.onDownloadSize(downloaded.get(), fileSize);
        }
        return downloaded.get();
    }

    private void fetch(int start, int end) throws IOException {
        HttpURLConnection connection = stack.connect(url);
        connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
        RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
        try {
            file.seek(start);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            // exited is checked before each read, so after exit each thread writes at most the
            // buffer it is on; a read of -1 ends the range.
            for (int n; !exited && (n = in.read(buffer)) > 0; ) {
                file.write(buffer, 0, n);
                downloaded.addAndGet(n);
            }
            in.close();
        } finally {
            file.close();
            connection.disconnect();
        }
    }

    /** Stops the download threads after their current read. */
    public void exit() {
        exited = true;
    }
}
