/*
 * Builds and shows a consent dialog in code, records the user's answer in the "apps" shared
 * preferences, and adds two floating buttons to an activity's window. creatMainDlg reads the
 * stored LoginFirst flag through checkLogin and has init build the view tree into the static
 * fields. It shows the dialog only while that flag is true; otherwise it goes straight to
 * MainActivity.showHealth. The static alertDlg, msgTitle and button fields are shared by init,
 * setLinkText and the click listeners, so init must run before the dialog is created, and
 * setLinkText only after msgTitle exists. getFloatLayout is the one instance path: it inflates a
 * layout onto the decor view, finds its floating buttons with getButtons, and wires them to other
 * dialogs.
 */
package zp.go;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.InputStream;

import zp.MainActivity;

public class ToolDlg {
    /**
     * Root of the most recent view tree built by init; creatMainDlg hands it to the dialog
     * builder, so each call to init replaces it.
     */
    public static View bgView;
    /**
     * Counts floating buttons seen by getButtons; getFloatLayout resets it to 0 before each walk
     * so that the first button found goes to fbBtn1.
     */
    public static int num = 0;
    /**
     * Dialog created by the latest creatMainDlg call; the agree listener built by init dismisses
     * whichever dialog this field holds at click time.
     */
    static AlertDialog alertDlg;
    static TextView btnCancel;
    static TextView btnOK;
    static TextView msgTitle;
    static RelativeLayout bottomView;
    /**
     * Filled by getButtons; getFloatLayout needs both set before it assigns their images, tints
     * and listeners.
     */
    FloatingActionButton fbBtn1;
    FloatingActionButton fbBtn2;

    /**
     * Builds the dialog content from scratch on each call and reassigns every static view field.
     * The context must be a MainActivity, because the agree listener casts it.
     */
    public static void init(final Context cs) {
        LinearLayout rootView = new LinearLayout(cs);
        LinearLayout.LayoutParams rootViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(rootViewLayoutParams);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout mainView = new RelativeLayout(cs);
        layoutParams.leftMargin = 30;
        layoutParams.rightMargin = 30;
        mainView.setLayoutParams(layoutParams);

        LinearLayout titleView = new LinearLayout(cs);
        LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleView.setOrientation(LinearLayout.VERTICAL);
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(titleViewLayoutParams);
        titleViewLayoutParams.bottomMargin = 15;

        TextView textTitle = new TextView(cs);
        textTitle.setText("用户协议与隐私条例");
        textTitle.setTextSize(16);
        textTitle.setTextColor(Color.parseColor("#282828"));
        textTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.addView(textTitle);
        // getLayoutParams is read only after addView, since the parent creates LinearLayout params
        // when the view is added; before that it returns null, and the cast and margin change
        // would fail.
        LinearLayout.LayoutParams lv = (LinearLayout.LayoutParams) textTitle.getLayoutParams();
        lv.gravity = Gravity.CENTER;
        // Margins are raw pixels: 100 left and 25 top.
        lv.setMargins(50 * 2, 25, 0, 0);

        ScrollView msgView = new ScrollView(cs);
        FrameLayout.LayoutParams msgViewParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        msgViewParam.leftMargin = 5;
        msgViewParam.rightMargin = 5;
        msgView.setLayoutParams(msgViewParam);
        msgView.setFadingEdgeLength(50);// 设置边框渐变的长度
        msgView.setVerticalFadingEdgeEnabled(true);// 设置垂直渐变

        msgTitle = new TextView(cs);
        String s0 = "\r\r" +
                "     感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《" +
                "用户协议》内的所有条款\n\r\r\r" +
                "   客服邮箱：service@mail.example \n\r\r\r\r" +
                "  如有建议可点右下角悬浮球进行反馈";
        msgTitle.setSingleLine(false);
        msgTitle.setTextSize(12);
        msgTitle.setTextColor(Color.parseColor("#282828"));
        msgTitle.setLineSpacing(6, 1.1f);
        msgView.addView(msgTitle);

        // Must follow the creation of msgTitle, because setLinkText writes its styled text into
        // that static field.
        setLinkText(cs,s0);

        titleView.addView(msgView);
        // ScrollView is a FrameLayout, so the params it gave msgTitle on addView are FrameLayout
        // params.
        FrameLayout.LayoutParams fv = (FrameLayout.LayoutParams) msgTitle.getLayoutParams();
        fv.topMargin = 20;

        TextView view2 = new TextView(cs);
        // A 6-pixel grey rule drawn at the top of the bottom strip.
        RelativeLayout.LayoutParams midViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6);
        view2.setLayoutParams(midViewLayoutParams);
        view2.setBackgroundColor(Color.parseColor("#E7E7E7"));

        bottomView = new RelativeLayout(cs);
        // Fixed 120-pixel strip pinned to the bottom of mainView, holding the rule and both
        // buttons.
        RelativeLayout.LayoutParams bottomViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120);
        bottomViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(bottomViewLayoutParams);
        bottomView.setGravity(Gravity.CENTER);
        bottomView.addView(view2);

        btnOK = new TextView(cs);
        btnCancel = new TextView(cs);
        btnOK.setText("同意");
        btnCancel.setText("拒绝");
        btnOK.setTextColor(Color.parseColor("#282828"));
        btnOK.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btnOK.setTextSize(18);
        btnOK.setGravity(Gravity.CENTER);
        btnCancel.setTextColor(Color.parseColor("#282828"));
        btnCancel.setTextSize(16);
        btnCancel.setGravity(Gravity.CENTER);
        bottomView.addView(btnCancel);
        bottomView.addView(btnOK);
        // No layout rules are set on either button, so both sit at the strip's top-left and are
        // placed by their left margins alone: agree at 80 pixels, refuse at 480.
        RelativeLayout.LayoutParams btnParam = (RelativeLayout.LayoutParams) btnOK.getLayoutParams();
        btnParam.leftMargin = 40 * 2;
        btnParam.topMargin = 20;
        btnParam.bottomMargin = 20;

        RelativeLayout.LayoutParams btnParam2 = (RelativeLayout.LayoutParams) btnCancel.getLayoutParams();
        btnParam2.leftMargin = 240 * 2;
        btnParam2.topMargin = 25;
        btnParam2.bottomMargin = 20;

        mainView.addView(titleView);
        mainView.addView(bottomView);
        rootView.addView(mainView);
        bgView = rootView;

        PackageManager manager = cs.getPackageManager();

        try {
            manager.getPackageInfo(cs.getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Agree: closes the dialog and stores false under LoginFirst so later creatMainDlg calls
        // skip the dialog, then continues into MainActivity.showHealth.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDlg.dismiss();
                setLoginPrivState(cs, false);
                MainActivity mc = (MainActivity) cs;
                mc.showHealth();
            }
        });

        // Refuse: stores true so the dialog shows again on the next start, then ends the process
        // with System.exit.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoginPrivState(cs, true);
                System.exit(0);
            }
        });
    }

    /**
     * Returns the LoginFirst flag, which is true when the key has never been written; both
     * branches give the stored value.
     */
    public static boolean checkLogin(final Context cs) {
        SharedPreferences preferences = cs.getSharedPreferences("apps", cs.MODE_PRIVATE);
        boolean flag = preferences.getBoolean("LoginFirst", true);
        if (flag == true) {
            return true;

        } else {
            return preferences.getBoolean("LoginFirst", true);
        }
    }

    /**
     * commit writes synchronously, so the value is saved before the refuse listener calls
     * System.exit.
     */
    public static void setLoginPrivState(final Context cs, boolean state) {
        SharedPreferences preferences = cs.getSharedPreferences("apps", cs.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("LoginFirst", state);
        editor.commit();
    }

    /**
     * Always builds and creates the dialog, but shows it only when the flag is true; otherwise
     * MainActivity.showHealth runs at once. The window is sized to 800 by 800 pixels and given
     * alpha 0.4 in either case, and the dialog is not cancelable, so only its buttons close it.
     */
    public static AlertDialog creatMainDlg(final Context cs) {

        PackageManager manager = cs.getPackageManager();

        try {
            manager.getPackageInfo(cs.getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Read before init, so the choice to show the dialog uses the answer stored by an earlier
        // run.
        Boolean isFirst = checkLogin(cs);

        init(cs);

        AlertDialog.Builder builder = new AlertDialog.Builder(cs, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        builder.setView(bgView);
        builder.setCancelable(false);

        alertDlg = builder.create();

        if (isFirst) {
            alertDlg.show();
        } else {
            MainActivity mc = (MainActivity) cs;
            mc.showHealth();
        }

        alertDlg.getWindow().setLayout(800, 800);
        alertDlg.getWindow().getAttributes().alpha = 0.4f;// 设置透明度
        alertDlg.getWindow().setAttributes(alertDlg.getWindow().getAttributes());

        return alertDlg;
    }

    /**
     * Posts creatMainDlg to the main looper after 100 ms, so this may be called from any thread;
     * the dialog is then built on the UI thread.
     */
    public static void creatMainDlgSafe(final Context cs) {
        Handler mainThread = new Handler(cs.getMainLooper());
        mainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                creatMainDlg(cs);
            }
        }, 100);

    }

    /**
     * Click counters for the first two links. A link opens its dialog only on the click that finds
     * its counter at 0, and nothing in this class resets the counters, so later clicks do nothing.
     */
    static int click = 0;
    static int click2 = 0;

    /**
     * Makes three red, non-underlined clickable ranges in str and shows the result in msgTitle.
     * Each range is six characters starting at a 《 mark, which fits 《隐私政策》 and 《用户协议》. str must
     * contain 《 with at least six characters from it, or setSpan throws.
     */
    public static void setLinkText(final Context cs, String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(str);
        // 设置可点击文字
        int start = str.indexOf("《"); //6个字
        ClickableSpan clickable1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (click++ == 0) {
                    PrivDlg2.creatMainDlg(cs);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }

        };
        ssb.setSpan(clickable1, start, start + 6, 0);

        // The search for the second mark starts after the first range. For example, a first 《 at
        // index 60 makes sNext begin at 66, and a 《 found at 5 in sNext gives twoBegin 71.
        String sNext = str.substring(start + 6);
        int two = sNext.indexOf("《");
        int twoBegin = start + 6 + two;
        ClickableSpan clickable2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (click2++ == 0) {
                    InfDlg.creatMainDlg(cs);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }

        };

        ssb.setSpan(clickable2, twoBegin, twoBegin + 6, 0);

        // lastIndexOf finds the last 《 in str; the text init passes has two, so this range covers
        // the same characters as the second link.
        int end = str.lastIndexOf("《");
        ClickableSpan clickable3 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Toast.makeText(cs, "《用户反馈》", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false);
            }

        };
        ssb.setSpan(clickable3, end, end + 6, 0);

        // LinkMovementMethod is what routes taps on the text to the ClickableSpan onClick methods.
        msgTitle.setMovementMethod(LinkMovementMethod.getInstance());
        msgTitle.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Depth-first walk that does not descend into floating buttons. The first one found (num 0)
     * goes to fbBtn1, and every later one overwrites fbBtn2, so with three buttons fbBtn2 ends as
     * the third.
     */
    private void getButtons(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof FloatingActionButton) {
                if (num++ == 0) fbBtn1 = (FloatingActionButton) view;
                else fbBtn2 = (FloatingActionButton) view;
            } else if (view instanceof ViewGroup) {
                getButtons((ViewGroup) view);
            }
        }
    }

    /**
     * The context must be an Activity. inflate with a root attaches the layout to the decor view
     * and returns that root, so getButtons scans the whole window tree, not only the new layout.
     * At least two floating buttons must be found there, or the later setImageDrawable calls fail.
     */
    public void getFloatLayout(final Context cs) {
        Activity activity = (Activity) cs;
        int id = getResourceId(cs,"layout","floatbtn");
        getResourceId(cs,"id","fb1");
        getResourceId(cs,"id","fb2");

        View decorView = activity.getWindow().getDecorView();

        View view = activity.getLayoutInflater().inflate(id, (ViewGroup) decorView);

        ViewGroup vg = (ViewGroup) view;
        num = 0;
        getButtons(vg);

        Drawable bs = null;
        Drawable bs2 = null;
        InputStream in = null;
        InputStream in2 = null;
        try {
            in = cs.getAssets().open("ac.png");
            Bitmap icon = BitmapFactory.decodeStream(in);
            bs = new BitmapDrawable(icon);

            in2 = cs.getAssets().open("ac2.png");
            Bitmap icon2 = BitmapFactory.decodeStream(in2);
            bs2 = new BitmapDrawable(icon2);

        } catch (Exception e) {
            // missing icons leave the buttons without an image
        } finally {
            try {
                if (in != null) {
                    in.close();
                    in2.close();
                }
            } catch (Exception e) {
            }
        }
        fbBtn1.setImageDrawable(bs);
        fbBtn2.setImageDrawable(bs2);

        // Both buttons get the same opaque blue background tint.
        ColorStateList tint = ColorStateList.valueOf(Color.parseColor("#ff2d7ad0"));
        fbBtn2.setBackgroundTintList(tint);
        tint = ColorStateList.valueOf(Color.parseColor("#ff2d7ad0"));
        fbBtn1.setBackgroundTintList(tint);

        // The first button opens SugDlg directly; the second goes through
        // ToolDlg2.creatMainDlgSafe, which posts its dialog to the main thread.
        fbBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SugDlg.creatMainDlg(cs);
            }
        });

        fbBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolDlg2.creatMainDlgSafe(cs);
            }
        });
    }

    /**
     * Looks up a resource by type and name in the app's own package. getIdentifier gives 0 when no
     * such resource exists, and -1 is returned only when the lookup throws.
     */
    public int getResourceId(final Context cs, String type,String name) {
        try {
            PackageManager manager = cs.getPackageManager();
            try {
                manager.getPackageInfo(cs.getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return cs.getResources().getIdentifier(name, type, cs.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

}
