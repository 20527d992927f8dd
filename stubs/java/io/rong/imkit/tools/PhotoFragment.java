/* Stand-in for the RongCloud IM kit (a chat server's UI kit): the picture viewer's listener. */
package io.rong.imkit.tools;

import android.net.Uri;
import android.support.v4.app.Fragment;

public class PhotoFragment extends Fragment {
    public interface PhotoDownloadListener {
        void onDownloaded(Uri uri);

        void onDownloadError();
    }
}
