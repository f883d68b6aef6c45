/*
 * Shows the privacy policy dialog with its text rendered by a WebView from the bundled asset
 * yys.html instead of a text file. init builds the title, the WebView and a taller bottom bar into
 * static fields. creatMainDlg wraps them in a non-cancelable dialog placed near the top of the
 * screen and keeps it in alertDlg. Tapping the bottom bar dismisses the dialog and sets
 * ToolDlg.click and ToolDlg.click2 back to 0.
 */
package zp.go;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PrivDlg2 {

    static TextView btnOK;
    static RelativeLayout bottomView;
    static WebView msgTitle;

    static AlertDialog alertDlg;

    public static View bgView;


    public static void init(Context context){

        LinearLayout rootView = new LinearLayout(context);
        LinearLayout.LayoutParams rootViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(rootViewLayoutParams);

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout mainView = new RelativeLayout(context);
        mainView.setLayoutParams(layoutParam);

        LinearLayout titleView = new LinearLayout(context);
        LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        titleView.setOrientation(LinearLayout.VERTICAL);
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(titleViewLayoutParams);
        titleViewLayoutParams.bottomMargin=15;

        TextView textTitle = new TextView(context);
        textTitle.setText("隐私政策");
        textTitle.setTextSize(16);
        textTitle.setTextColor(Color.parseColor("#282828"));
        textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.addView(textTitle);
        LinearLayout.LayoutParams lv = (LinearLayout.LayoutParams) textTitle.getLayoutParams();
        lv.gravity = Gravity.CENTER;
        // A 500-pixel left margin shifts the title right to suit the wider 1800-pixel window.
        lv.setMargins(500,40,0,10);


        FrameLayout.LayoutParams msgViewParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        msgViewParam.leftMargin=30;
        msgViewParam.rightMargin=20;

        ///// 这里直接加载本地的资源文件
        msgTitle = new WebView(context);

        msgTitle.loadUrl("file:///android_asset/"+"yys.html");

        // Returning true consumes any long press that reaches this listener, so the WebView's own
        // long-press handling, such as text selection, doesn't run.
        msgTitle
                .setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {

                        return true;
                    }
                });



        // Comes after setOnLongClickListener, because setting that listener turns long-clicking
        // back on.
        msgTitle.setLongClickable(false);
        // The WebView goes straight into the title column without a ScrollView, since it scrolls
        // its own content.
        titleView.addView(msgTitle);

        TextView view = new TextView(context);
        // The divider here is 8 pixels and the bar below is 180 pixels, both larger than in the
        // text-based dialogs.
        RelativeLayout.LayoutParams midViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8);
        view.setLayoutParams(midViewLayoutParams);
        view.setBackgroundColor(Color.parseColor("#E7E7E7"));

        bottomView = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 180);
        bottomViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(bottomViewLayoutParams);
        bottomView.setGravity(Gravity.CENTER);
        bottomView.addView(view);
        bottomView.setBackgroundColor(Color.WHITE);

        btnOK = new TextView(context);
        btnOK.setText("确定");
        btnOK.setTextColor(Color.parseColor("#282828"));
        btnOK.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btnOK.setTextSize(16);
        btnOK.setGravity(Gravity.CENTER);
        bottomView.addView(btnOK);
        RelativeLayout.LayoutParams btnParam = (RelativeLayout.LayoutParams)btnOK.getLayoutParams();
        // With the 1800-pixel window, an 800-pixel left margin puts OK near the middle of the bar.
        btnParam.leftMargin=800;
        btnParam.topMargin=40;
        btnParam.bottomMargin=20;


        mainView.addView(titleView);
        mainView.addView(bottomView);
        rootView.addView(mainView);
        bgView = rootView;
        // Taps on OK fall through to this listener, since OK has none and a TextView isn't
        // clickable by default.
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDlg.dismiss();
                ToolDlg.click = 0;
                ToolDlg.click2 = 0;
            }
        });

    }

    public static AlertDialog creatMainDlg(Context context){

        init(context);

        AlertDialog.Builder builder= new AlertDialog.Builder(context,
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

        builder.setView(bgView);
        builder.setCancelable(false);

        alertDlg = builder.create();
        alertDlg.show();
        // With gravity TOP, y of -10 lifts the window 10 pixels above its top position. Like the
        // alpha, these edits take effect only at setAttributes.
        alertDlg.getWindow().getAttributes().y = -10;
        alertDlg.getWindow().getAttributes().gravity = Gravity.TOP;
        // Set after show() so AlertDialog's own sizing during show doesn't override the 1800 by
        // 1000 pixel size.
        alertDlg.getWindow().setLayout(1800, 1000);
        alertDlg.getWindow().getAttributes().alpha = 0.8f;
        alertDlg.getWindow().setAttributes(alertDlg.getWindow().getAttributes());
        return alertDlg;
    }

    public static void setLinkText(final Context context, final String str) {

    }

}
