/*
 * Puts a tappable close image over an ad container and lets that container come back later.
 * addCloseView builds the close button from an asset image. 1.2 seconds later it attaches the
 * button to the container, but only if setReady has already set isAdReady. Tapping the button
 * hides the whole container for 40 seconds. closeLayout is shared static state: each call replaces
 * it, and getInnerClose returns whichever one was built last.
 */
package zp.go;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class AdExt {

    /**
     * Set only by setReady and never reset here. It is read on the main thread when the delayed
     * attach in addCloseView runs.
     */
    static boolean isAdReady = false;

    static float scaleX;
    static float scaleY;

    public static void setReady(){
        isAdReady = true;
    }

    static RelativeLayout closeLayout;

    public static ViewGroup getInnerClose(){
        return closeLayout;
    }

    public static void addCloseView(Context context,ViewGroup view){
        final ViewGroup contain = view;
        // context must be an Activity; otherwise this cast throws ClassCastException before any
        // view is built.
        final Activity activity = (Activity) context;
        closeLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams rLayoutParm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLayout.setLayoutParams(rLayoutParm);

        // These params are for the container, so the close image sits at the container's right
        // edge.
        layoutParams.gravity = Gravity.RIGHT ;

        ImageView close_imageView = new ImageView(context);

        Bitmap bitmap = null;
        try {
            InputStream inputStream = activity.getAssets().open("ad_close2.png");
            // If the asset can't be opened, the empty catch leaves bitmap null, and the ImageView
            // shows nothing but still takes clicks.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
        }

        close_imageView.setImageBitmap(bitmap);

        closeLayout.addView(close_imageView);

        close_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap posts its own 40-second restore, so two quick taps schedule two
                // restores.
                contain.setVisibility(View.GONE);
                Handler handler1 = new Handler(activity.getMainLooper());
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        contain.setVisibility(View.VISIBLE);
                    }
                }, 1000*40);       //40 seconds
            }
        });

        Handler handler = new Handler(activity.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isAdReady) {
                        // This runs 1200 ms after addCloseView, so setReady has to be called
                        // within that window. If closeLayout already has a parent, addView throws,
                        // and the stack trace is printed instead.
                        contain.addView(closeLayout,layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1200);

    }

}
