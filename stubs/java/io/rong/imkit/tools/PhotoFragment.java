/*
 * Stand-in for the RongCloud IM kit (a chat server's UI kit): shows one chat picture. A local
 * picture shows as it is; a remote one is fetched into the cache first. The listener hears of the
 * local copy, or that it could not be had (the thumbnail then stays).
 */
package io.rong.imkit.tools;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class PhotoFragment extends Fragment {
    public interface PhotoDownloadListener {
        void onDownloaded(Uri uri);

        void onDownloadError();
    }

    private Uri photo;
    private Uri thumbnail;
    private PhotoDownloadListener listener;
    private ImageView image;

    public void initPhoto(Uri photo, Uri thumbnail, PhotoDownloadListener listener) {
        this.photo = photo;
        this.thumbnail = thumbnail;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String scheme = photo == null ? null : photo.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            if (thumbnail != null) {
                image.setImageURI(thumbnail);
            }
            fetch(new File(getActivity().getCacheDir(), "photo_" + Math.abs(photo.toString().hashCode()) + ".jpg"));
        } else if (photo != null) {
            show(photo);
        }
        return image;
    }

    private void show(Uri uri) {
        image.setImageURI(uri);
        if (listener != null) {
            listener.onDownloaded(uri);
        }
    }

    private void fetch(final File target) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done;
                try (InputStream in = new URL(photo.toString()).openStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    done = true;
                } catch (IOException e) {
                    done = false;
                }
                final boolean fetched = done;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fetched) {
                            show(Uri.fromFile(target));
                        } else if (listener != null) {
                            listener.onDownloadError();
                        }
                    }
                });
            }
        }, "rong-photo").start();
    }
}
