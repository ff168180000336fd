// Stand-in for the image loader's request options under their obfuscated name; it hands on to
// Glide's RequestOptions.
package com.a.a.g;

import com.bumptech.glide.request.RequestOptions;

public class e extends RequestOptions {

    /** Shows the drawable while the image loads, and in its place when loading fails. */
    public e a(int placeholderId) {
        placeholder(placeholderId);
        return this;
    }

    /** Crops the image to fill its view. */
    public e e() {
        centerCrop();
        return this;
    }
}
