// Stands in for the edmodo image cropper's CropImageView, of which only the CropResult is used.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {
    private CropImageView() {
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
