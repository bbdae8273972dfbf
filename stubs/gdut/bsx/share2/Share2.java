// Stand-in for the Share2 library (gdut.bsx.share2.Share2): shares one file uri through the
// system share sheet (Intent.ACTION_SEND in a chooser).
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Share2 {
    private Activity activity;
    private String contentType;
    private Uri shareFileUri;

    private Share2(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.shareFileUri = builder.shareFileUri;
    }

    /**
     * 调起系统分享
     */
    public void shareBySystem() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(contentType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(shareIntent, null);
        activity.startActivity(chooser);
    }

    public static class Builder {
        private Activity activity;
        private String contentType = "*/*";
        private Uri shareFileUri;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
