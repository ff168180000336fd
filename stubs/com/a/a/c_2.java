// Stand-in for the image loader's entry point under its obfuscated name, as the adapters call it:
// c_2.a(fragment or activity).a(path).a(options).a(imageView). It hands on to Glide.
package com.a.a;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.a.a.g.e;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class c_2 {
    private final RequestManager requests;
    private RequestBuilder<Drawable> request;

    private c_2(RequestManager requests) {
        this.requests = requests;
    }

    /** Loads for a fragment's lifetime. */
    public static c_2 a(Fragment fragment) {
        return new c_2(Glide.with(fragment));
    }

    /** Loads for an activity's lifetime. */
    public static c_2 a(Activity activity) {
        return new c_2(Glide.with(activity));
    }

    public c_2 a(String path) {
        request = requests.load(path);
        return this;
    }

    public c_2 a(e options) {
        request = request.apply(options);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
