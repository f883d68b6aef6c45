/*
 * Builds a first-run consent dialog in code and shows it only until the user accepts, keeping the
 * choice as the "LoginFirst" flag in the "apps" preferences. creatMainDlg reads the flag, calls
 * init to rebuild every view into the static fields, and either shows the dialog or goes straight
 * to MiGame.init. Accepting clears the flag and then calls MiGame.init, while declining sets the
 * flag back to true and ends the process, so the dialog returns on the next launch. setLinkText
 * turns the bracketed titles in the message into red clickable spans that open PrivDlg, InfDlg or
 * a toast.
 */
package zp.go;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import zp.MiGame;

public class ToolDlg4
{
    /**
     * Set by creatMainDlg and read by the OK listener from init, so creatMainDlg must assign it
     * before the user can click.
     */
    static AlertDialog alertDlg;
    /**
     * Root of the layout built by init, handed to the dialog builder as its content view.
     */
    public static  View bgView;
    static TextView btnOK,btnCancel;
    /**
     * Message text view; setLinkText writes into it, so it must be created first, as init does
     * just before calling it.
     */
    static TextView msgTitle;
    static RelativeLayout  bottomView;

    public static void init(final Context context)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LinearLayout rootView  = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(params);

        RelativeLayout.LayoutParams paramsView = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout Content  = new RelativeLayout(context);
        paramsView.leftMargin=30;
        paramsView.rightMargin=30;
        Content.setLayoutParams(paramsView);

        LinearLayout MsgView = new LinearLayout(context);
        MsgView.setOrientation(LinearLayout.VERTICAL);
        MsgView.setGravity(Gravity.CENTER);
        MsgView.setLayoutParams(params);
        {
            LinearLayout.LayoutParams tparams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            tparams.bottomMargin=15;
            TextView tipMessageTitle1 = new TextView(context);
            tipMessageTitle1.setText("用户协议与隐私条例");
            tipMessageTitle1.setTextSize(16f);
            tipMessageTitle1.setTextColor(Color.parseColor("#282828"));
            tipMessageTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            MsgView.addView(tipMessageTitle1);

            // addView gave the title default LinearLayout params, which is why this cast holds;
            // the margins are raw pixels, not dp.
            LinearLayout.LayoutParams tparams2 = (LinearLayout.LayoutParams) tipMessageTitle1.getLayoutParams();
            tparams2.gravity = Gravity.CENTER;
            tparams2.setMargins(100, 25, 0, 0);
        }

        {
            // creat content view
            ScrollView scrollView = new ScrollView(context);
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentParams.setMargins(5,0,5,0);
            scrollView.setLayoutParams(contentParams);
            scrollView.setFadingEdgeLength(50);
            scrollView.setVerticalFadingEdgeEnabled(true);

            msgTitle = new TextView(context);
            msgTitle.setSingleLine(false);
            msgTitle.setTextSize(12f);
            msgTitle.setTextColor(Color.parseColor("#282828"));
            msgTitle.setLineSpacing(6,1.1f);
            scrollView.addView(msgTitle);

            // Each title between 《 and 》 must be exactly six characters, because setLinkText spans
            // a fixed length of 6 from each opening bracket.
            setLinkText(context,"\r"+
                    "\r" +
                    "     感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款\n"+
                    "\r" +
                    "\r" +
                    "\r" +
                    "   客服邮箱：service@mail.example \n"+
                    "\r" +
                    "\r" +
                    "\r" +
                    "\r" +
                    "  如有建议可点右下角悬浮球进行反馈");

            MsgView.addView(scrollView);
            // msgTitle sits inside a ScrollView, a FrameLayout subclass, so its generated params
            // are FrameLayout params.
            contentParams = (FrameLayout.LayoutParams) msgTitle.getLayoutParams();
            contentParams.topMargin=20;
        }

        {
            TextView BottomFullLine = new TextView(context);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 6);
            BottomFullLine.setLayoutParams(params2);
            BottomFullLine.setBackgroundColor(Color.parseColor("#E7E7E7"));

            //OKView
            bottomView  = new RelativeLayout(context);
            RelativeLayout.LayoutParams  params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 120);

            bottomView.setLayoutParams(params3);
            // params3 is the same object already set on bottomView, so this rule still takes
            // effect and pins the button bar to the bottom of Content.
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomView.setGravity(Gravity.CENTER);
            bottomView.addView(BottomFullLine);

            btnOK=new TextView(context);
            btnCancel=new TextView(context);

            btnOK.setText("同意");
            btnCancel.setText("不了");
            btnOK.setTextColor(Color.parseColor("#282828"));
            btnOK.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            btnOK.setTextSize(18f);
            btnOK.setGravity(Gravity.CENTER);

            btnCancel.setTextColor(Color.parseColor("#282828"));
            btnCancel.setTextSize(16f);
            btnCancel.setGravity(Gravity.CENTER);

            bottomView.addView(btnCancel);
            bottomView.addView(btnOK);

            //Set param for bottom
            RelativeLayout.LayoutParams okParams = (RelativeLayout.LayoutParams) btnOK.getLayoutParams();
            okParams.leftMargin=80;
            okParams.topMargin=20;
            okParams.bottomMargin=20;

            RelativeLayout.LayoutParams cancelParams = (RelativeLayout.LayoutParams) btnCancel.getLayoutParams();
            cancelParams.leftMargin=480;
            cancelParams.topMargin=25;
            cancelParams.bottomMargin=20;
        }

        Content.addView(MsgView);
        Content.addView(bottomView);
        rootView.addView(Content);
        bgView = rootView;

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDlg.dismiss();
                // The flag is cleared before MiGame.init, so later calls to checkLogin return
                // false and skip the dialog.
                setLoginPrivState(context,false);
                MiGame.init(context);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes true before exiting; commit is synchronous, so the value is on disk
                // before System.exit stops the process.
                setLoginPrivState(context,true);
                System.exit(0);
            }
        });
    }


    //用户第一次协议状态是否被设置,没有被设置过return true
    public  static boolean checkLogin(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("apps", Context.MODE_PRIVATE);
        if(sp.getBoolean("LoginFirst",true)==true)
        {
            return true;
        }
        return sp.getBoolean("LoginFirst",true);
    }

    //设置用户的第一次登录
    public static void setLoginPrivState(Context context, boolean state)
    {
        SharedPreferences sp = context.getSharedPreferences("apps", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("LoginFirst", state);
        editor.commit();
    }

    //隐私弹窗入口
    public static AlertDialog  creatMainDlg(final Context context)
    {
        // The flag is read before init, so rebuilding the views never affects the check; the views
        // are rebuilt on every call and replace the previous static ones.
        Boolean  isFirst=checkLogin(context);
        init(context);
        //建立控件和控件资源
        AlertDialog.Builder builder = new AlertDialog.Builder(context,android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setView(bgView);
        builder.setCancelable(false);
        //设置dialog不能取消
        alertDlg =builder.create();
        // Not cancelable, so only the two buttons can close it; when it is not shown the dialog is
        // still built and returned unseen.
        if(isFirst)alertDlg.show();
        else
        {
            MiGame.init(context);
        }
        //设置大小
        alertDlg.getWindow().setLayout(800, 800);
        // Changing the attributes object alone does nothing; it must be passed back through
        // setAttributes to apply.
        alertDlg.getWindow().getAttributes().alpha = 0.4f;
        alertDlg.getWindow().setAttributes(alertDlg.getWindow().getAttributes());
        return alertDlg;
    }

    /**
     * Posts to the context's main looper after 100 ms, so callers on any thread can use it and
     * dialog creation runs on the UI thread.
     */
    public static void creatMainDlgSafe(final Context context)
    {
        Handler handler = new Handler(context.getMainLooper());
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                creatMainDlg(context);
            }
        };
        handler.postDelayed(runnable, 100);
    }

    //设置效果
    public static void setLinkText(final Context context, String infoText)
    {
        SpannableStringBuilder builder=new SpannableStringBuilder();
        builder.append(infoText);
        //设置超链接
        int firstStart = infoText.indexOf("《");
        ClickableSpan click1= new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivDlg.creatMainDlg(context);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(click1,firstStart,firstStart+6, 0);

        // Searches only after the first title: with firstStart = 10, the next 《 found at offset 3
        // of the remainder gives 10 + 6 + 3 = 19.
        int secondStart = firstStart + 6 + infoText.substring(firstStart + 6).indexOf("《");
        ClickableSpan click2= new ClickableSpan() {
            @Override
            public void onClick(View view) {
                InfDlg.creatMainDlg(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(click2,secondStart,secondStart+6, 0);

        // With the text passed from init, the last 《 is the same one found for secondStart, so
        // this span covers the same range as click2.
        int thirdStart = infoText.lastIndexOf("《");
        ClickableSpan click3= new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context,"《用户反馈》",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(click3,thirdStart,thirdStart+6, 0);

        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans.
        msgTitle.setMovementMethod(LinkMovementMethod.getInstance());
        msgTitle.setText(builder, TextView.BufferType.SPANNABLE);
    }
}
