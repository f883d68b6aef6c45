/*
 * Builds and shows the privacy policy dialog from asset 1.txt, using the same layout and call
 * order as the user agreement dialog in InfDlg. init fills the static view fields. creatMainDlg
 * wraps bgView in a non-cancelable AlertDialog kept in alertDlg. setLinkText swaps the body for
 * text with red tappable markers. Closing the dialog also sets ToolDlg.click and ToolDlg.click2
 * back to 0.
 */
package zp.go;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class PrivDlg {

    static TextView btnOK;
    static RelativeLayout bottomView;
    static TextView msgTitle;

    /**
     * Set only by creatMainDlg; the bottom bar listener dismisses through it.
     */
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
        // Valid only after addView, which is what creates these LinearLayout params; the margins
        // are pixels.
        LinearLayout.LayoutParams lv = (LinearLayout.LayoutParams) textTitle.getLayoutParams();
        lv.gravity = Gravity.CENTER;
        lv.setMargins(180,40,0,10);

        ScrollView msgView = new ScrollView(context);
        FrameLayout.LayoutParams msgViewParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        msgViewParam.leftMargin=30;
        msgViewParam.rightMargin=20;
        msgView.setLayoutParams(msgViewParam);
        msgView.setFadingEdgeLength(50);
        msgView.setVerticalFadingEdgeEnabled(true);

        msgTitle = new TextView(context);
        // The body text is read from asset 1.txt. If the asset is missing, an empty body is shown.
        StringBuilder sb = Adconfig.getContent(context,"1.txt");
        /////////////////文字内容，字体设定在此
        msgTitle.setText(sb);
        msgTitle.setSingleLine(false);//不显示一行而是显示多行
        msgTitle.setTextSize(12);
        msgTitle.setTextColor(Color.parseColor("#282828"));//字体的颜色
        msgTitle.setLineSpacing(6, 1.1f);

        msgView.addView(msgTitle);
        titleView.addView(msgView);
        // ScrollView hands out FrameLayout.LayoutParams, so the cast and margin must follow
        // addView.
        FrameLayout.LayoutParams msgTitleViewParam = (FrameLayout.LayoutParams) msgTitle.getLayoutParams();
        msgTitleViewParam.topMargin=30;

        TextView view = new TextView(context);
        // The 6-pixel gray divider along the top of the bottom bar.
        RelativeLayout.LayoutParams midViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6);
        view.setLayoutParams(midViewLayoutParams);
        view.setBackgroundColor(Color.parseColor("#E7E7E7"));

        bottomView = new RelativeLayout(context);
        RelativeLayout.LayoutParams bottomViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120);
        // Keeps the 120-pixel bar at the bottom of mainView, overlapping the full-height title
        // column.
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
        // OK gets no listener of its own. A plain TextView isn't clickable, so its taps reach the
        // bottom bar's listener.
        bottomView.addView(btnOK);
        RelativeLayout.LayoutParams btnParam = (RelativeLayout.LayoutParams)btnOK.getLayoutParams();
        btnParam.leftMargin=300;
        btnParam.topMargin=20;
        btnParam.bottomMargin=20;

        mainView.addView(titleView);
        mainView.addView(bottomView);
        rootView.addView(mainView);
        bgView = rootView;
        // Dismisses the dialog, then sets both ToolDlg fields back to 0, in that order, on every
        // close.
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

        // Rebuilds the view tree so this dialog never shares views with an earlier one.
        init(context);

        AlertDialog.Builder builder= new AlertDialog.Builder(context,
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

        builder.setView(bgView);
        builder.setCancelable(false);

        alertDlg = builder.create();
        alertDlg.show();
        // Sized after show() so the dialog's own sizing during show doesn't replace it.
        alertDlg.getWindow().setLayout(800, 1000);
        // Applied only by the setAttributes call on the next line.
        alertDlg.getWindow().getAttributes().alpha = 0.8f;
        alertDlg.getWindow().setAttributes(alertDlg.getWindow().getAttributes());
        return alertDlg;
    }

    /**
     * Writes into msgTitle, so init must run first. str needs at least one 《 followed by six
     * characters; otherwise the span and substring calls throw.
     */
    public static void setLinkText(final Context context, final String str) {
        SpannableStringBuilder spanStr=new SpannableStringBuilder();
        spanStr.append(str);

        int idx=str.indexOf("《");

        spanStr.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View arg0) {
                Toast.makeText(context,"《隐私政策》", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        }, idx,idx+6,0);


        // For 读《隐私政策》及《用户协议》, idx is 1, sNext begins at index 7 and two is 1, so twoBegin is 8.
        String sNext = str.substring(idx+6);
        int two = sNext.indexOf("《");
        final int twoBegin = idx+6+two;

        spanStr.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View arg0) {
                Toast.makeText(context,"《用户协议》", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        }, twoBegin,twoBegin+6,0);


        // Uses the last marker. When str has only two, this span covers the same text as the
        // second.
        idx=str.lastIndexOf("《");
        spanStr.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View arg0) {
                Toast.makeText(context,"《用户反馈》", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        }, idx,idx+6,0);

        msgTitle.setMovementMethod(LinkMovementMethod.getInstance());     /**重要，不设置无法实现跳转*/
        // Overwrites the asset text set in init with the spannable version.
        msgTitle.setText(spanStr, TextView.BufferType.SPANNABLE);
    }

}
