package com.leo.imageloader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.leo.imageloader.core.ImageSize;
import com.leo.imageloader.listener.ImageDisplayOptions;
import com.leo.imageloader.listener.ImageLoadingListener;
import com.leo.imageloader.listener.LoadFailReason;
import com.leo.iswipe.ISwipeApplication;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's image loader, handed on to Universal Image Loader. Besides UIL's own schemes it loads
 * "package://PACKAGE" as the icon of that installed app.
 */
public final class ImageLoader {

    /**
     * Memory cache only; used whenever a caller passes a listener or a size but no options.
     */
    public static final DisplayOptions defaultOptions = new DisplayOptionsBuilder()
            .setCacheInMemory(true).setCacheOnDisk(false).build();

    private static ImageLoader instance;

    private final com.nostra13.universalimageloader.core.ImageLoader loader;

    private ImageLoader(Context context) {
        loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(context)
                    .imageDownloader(new PackageIconDownloader(context)).build());
        }
    }

    /**
     * Lazy, synchronized creation; needs ISwipeApplication.onCreate to have run, since its static
     * instance supplies the context.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader(ISwipeApplication.getInstance());
        }
        return instance;
    }

    public void displayImage(String uri, ImageDisplayOptions target, DisplayOptions options) {
        loader.displayImage(uri, target.view, options.options);
    }

    public void displayImage(String uri, ImageDisplayOptions target, ImageLoadingListener listener) {
        loader.displayImage(uri, target.view, defaultOptions.options, wrap(listener));
    }

    public void loadImage(String uri, DisplayOptions options, ImageLoadingListener listener) {
        loader.loadImage(uri, options.options, wrap(listener));
    }

    /**
     * Converts this package's ImageSize to UIL's, so width and height become UIL's target size for
     * the decoded bitmap.
     */
    public void loadImage(String uri, ImageSize size, ImageLoadingListener listener) {
        loader.loadImage(uri, new com.nostra13.universalimageloader.core.assist.ImageSize(size.width, size.height),
                defaultOptions.options, wrap(listener));
    }

    /** Fetches the image into the caches without showing it. */
    public void preloadImage(String uri) {
        loader.loadImage(uri, new DisplayOptionsBuilder().setCacheInMemory(false).setCacheOnDisk(true).build().options, null);
    }

    /**
     * Every callback dereferences l, so the listener overloads above need a non-null listener.
     */
    private static com.nostra13.universalimageloader.core.listener.ImageLoadingListener wrap(final ImageLoadingListener l) {
        return new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
                l.onLoadingStarted(uri);
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
                l.onLoadingCancelled(uri);
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                l.onLoadingComplete(uri, bitmap);
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason reason) {
                l.onLoadingFailed(uri, new LoadFailReason(reason));
            }
        };
    }

    private static final class PackageIconDownloader extends BaseImageDownloader {
        PackageIconDownloader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromOtherSource(String uri, Object extra) throws IOException {
            if (!uri.startsWith("package://")) {
                return super.getStreamFromOtherSource(uri, extra);
            }
            Drawable icon;
            try {
                PackageManager pm = context.getPackageManager();
                icon = pm.getApplicationInfo(uri.substring(10), 0).loadIcon(pm);
            } catch (Exception e) {
                // A missing package or a failing icon load leaves as IOException, the only checked
                // exception this override may throw.
                throw new IOException(e);
            }
            // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below
            // 1, so both sides are clamped to at least 1.
            int w = Math.max(1, icon.getIntrinsicWidth());
            int h = Math.max(1, icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, w, h);
            icon.draw(new Canvas(bitmap));
            // PNG is lossless and ignores the quality value; UIL decodes these bytes like any
            // other downloaded image.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return new ByteArrayInputStream(out.toByteArray());
        }
    }
}
