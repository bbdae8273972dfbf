// Stand-in for the TakePhoto library's TContextWrap: the activity a permission is checked and
// requested for.
package org.devio.takephoto.model;

import android.app.Activity;

public class TContextWrap {
    private Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
