/*
 * Builds a feedback dialog entirely in code and shows a clickable-link text helper. init assembles
 * the view tree: a title, a six-line input inside a ScrollView, and a bottom strip with a submit
 * area, an exit area and a floating-ball switch area. It keeps those views in static fields.
 * creatMainDlg calls init, wraps bgView in a non-cancelable AlertDialog and stores it in alertDlg,
 * which the exit area's listener later dismisses. setSwichText and the exit listener depend on
 * that state, so init must have run before either is used, and each creatMainDlg call replaces
 * every static reference with new views.
 */
package zp.go;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

/*意见反馈窗口*/
public class SugDlg {
    static TextView msgTitle;
    /**
     * Set only by creatMainDlg; the exit area's click listener reads it to close the dialog.
     */
    static AlertDialog alertDlg;
    static RelativeLayout bottomView;
    static TextView btnOK;
    /**
     * Created in init; setSwichText rewrites its label, so calling that before init throws a
     * NullPointerException.
     */
    static TextView btnSwitch;

    /**
     * Root of the tree built by init, handed to the dialog builder as its content view.
     */
    public static View bgView;
    /**
     * Read by the submit listener to check whether anything was typed.
     */
    static EditText msgEdit;
    /*设置悬浮球开关文字*/
    public static void setSwichText(String s){
        // Keeps the fixed prefix and appends the state word; passing "开" changes the initial
        // "悬浮球关" to "悬浮球开".
        btnSwitch.setText("悬浮球"+s);
    }
    /**
     * Builds a new view tree on every call, with fixed pixel sizes throughout, and wires the
     * submit and exit listeners using the given context.
     */
    public static void init(Context cs) {

        LinearLayout bg = new LinearLayout(cs);
        LinearLayout.LayoutParams bglp = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        bg.setOrientation(LinearLayout.VERTICAL);
        bg.setLayoutParams(bglp);

        //添加上一层的layout
        RelativeLayout.LayoutParams contentRlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout rl = new RelativeLayout(cs);
        rl.setLayoutParams(contentRlp);


        //中间内容部分

        LinearLayout ll = new LinearLayout(cs);
        LinearLayout.LayoutParams msgll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        ll.setLayoutParams(bglp);
        msgll.bottomMargin = 15;


        //标题部分
        TextView title = new TextView(cs);
        title.setText("意见与反馈");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#282828"));
        Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
        title.setTypeface(font);
        ll.addView(title);
        // Read after addView because a freshly created TextView has no LayoutParams until a parent
        // supplies them; changing the returned object takes effect at the next layout pass.
        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) title.getLayoutParams();
        titleLp.gravity = Gravity.CENTER;
        // Margins are in pixels: 180 px left and 40 px top push the title right and down inside
        // the centered column.
        titleLp.setMargins(180, 40, 0, 10);

        //滑动框
        ScrollView sv = new ScrollView(cs);
        FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mlp.leftMargin = 30;
        mlp.rightMargin = 20;
        sv.setLayoutParams(mlp);
        sv.setFadingEdgeLength(50);//滚动时端部渐隐效果 50px//
        sv.setVerticalFadingEdgeEnabled(true);//开启端部渐隐效果


        //编辑框
        msgEdit = new EditText(cs);
        msgEdit.setHint("输入你的意见与反馈");
        msgEdit.setSingleLine(false);//设置后编辑框才能按行自动换行
        // Fixes the input's height at six lines; longer text scrolls through the surrounding
        // ScrollView.
        msgEdit.setLines(6);
        msgEdit.setGravity(Gravity.TOP | Gravity.LEFT);//设置输入框文字从左上开始

        //layout叠放：
        sv.addView(msgEdit);

        //将滑框放入ll
        ll.addView(sv);

        /*------------------根布局下面部分--------------------------*/

        //细线
        TextView ss = new TextView(cs);
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 7);
        ss.setLayoutParams(llp);
        ss.setBackgroundColor(Color.parseColor("#E7E7E7"));

        //最下框
        bottomView = new RelativeLayout(cs);
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 250);
        // Pins the 250 px bottom strip to the bottom of rl, drawn over the lower part of the
        // full-height content column.
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomView.setLayoutParams(bottomLp);
        bottomView.setGravity(Gravity.CENTER);
        bottomView.addView(ss);
        bottomView.setBackgroundColor(Color.WHITE);

        //提交反馈按钮
        btnOK = new TextView(cs);

        RelativeLayout rrl_ok = new RelativeLayout(cs);
        // This 800×125 px container, not the text itself, gets the submit listener, so the whole
        // area is tappable.
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(800, 125);
        rrl_ok.setLayoutParams(lp3);

        btnOK.setText("提交反馈");
        btnOK.setTextColor(Color.parseColor("#282828"));
        btnOK.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btnOK.setTextSize(16);
        btnOK.setGravity(Gravity.CENTER);//水平垂直都居中
        //至此Btn设置完成，将btn放到rrl_ok中去。
        rrl_ok.addView(btnOK);
        bottomView.addView(rrl_ok);
        //最后设置btn的边距
        RelativeLayout.LayoutParams blp = (RelativeLayout.LayoutParams)
                btnOK.getLayoutParams();
        blp.leftMargin=260;
        blp.topMargin=20;
        blp.bottomMargin=10;

        //细线2
        TextView ss2 = new TextView(cs);
        RelativeLayout.LayoutParams lp2 =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, 10);
        lp2.addRule(RelativeLayout.BELOW,ss.getId());
        // The 120 px top margin places the second divider under the submit row.
        lp2.topMargin = 120;
        ss2.setLayoutParams(lp2);
        ss2.setBackgroundColor(Color.parseColor("#E7E7E7"));
        bottomView.addView(ss2);

        //退出框
        RelativeLayout exitTextlayout = new RelativeLayout(cs);
        RelativeLayout.LayoutParams exitlp =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, 120);
        exitlp.addRule(RelativeLayout.BELOW,ss2.getId());
        // Places the exit/switch row 120 px down inside the bottom strip.
        exitlp.topMargin = 120;
        exitTextlayout.setLayoutParams(exitlp);

        final TextView exitText = new TextView(cs);
        RelativeLayout exit_TextLayout = new RelativeLayout(cs);
        RelativeLayout.LayoutParams exitlp2 =
                new RelativeLayout.LayoutParams(
                        300, 130);
        // A 300×130 px box around the exit text; its listener dismisses the dialog.
        exit_TextLayout.setLayoutParams(exitlp2);

        exitText.setText("退出");
        exitText.setTextColor(Color.parseColor("#282828"));
        exitText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        exitText.setTextSize(16);
        exitText.setGravity(Gravity.CENTER);
        exit_TextLayout.addView(exitText);
        exitTextlayout.addView(exit_TextLayout);
        RelativeLayout.LayoutParams elp = (RelativeLayout.LayoutParams)
                exitText.getLayoutParams();
        elp.topMargin=25;
        elp.leftMargin=100;


        //分界细线
        TextView TVline = new TextView(cs);
        TVline.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams dividerLp = new RelativeLayout.LayoutParams(10, 120);
        // Positions the divider at x = 300, just past the 300 px exit box and before the switch
        // box starting at 310.
        dividerLp.leftMargin = 300;
        TVline.setBackgroundColor(Color.parseColor("#EEE7E7"));
        TVline.setLayoutParams(dividerLp);
        exitTextlayout.addView(TVline);

        //悬浮球开关
        btnSwitch= new TextView(cs);
        btnSwitch.setText("悬浮球关");
        btnSwitch.setTextColor(Color.parseColor("#282828"));
        btnSwitch.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        btnSwitch.setTextSize(16);
        btnSwitch.setGravity(Gravity.CENTER);//水平垂直都居中
        RelativeLayout SwitchView = new RelativeLayout(cs);
        RelativeLayout.LayoutParams switchLp = new RelativeLayout.LayoutParams(400, 130);
        // Starts the switch area at 310 px, beside the 10 px wide divider that spans 300 to 310.
        switchLp.leftMargin = 310;
        SwitchView.setLayoutParams(switchLp);

        SwitchView.addView(btnSwitch);
        exitTextlayout.addView(SwitchView);
        RelativeLayout.LayoutParams alp = (RelativeLayout.LayoutParams)
                btnSwitch.getLayoutParams();
        alp.leftMargin=60;
        alp.topMargin=25;




        bottomView.addView(exitTextlayout);
        rl.addView(ll);

        rl.addView(bottomView);

        bg.addView(rl);
        // Published so creatMainDlg can pass it to the dialog builder.
        bgView = bg;

        rrl_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only zero length is rejected; input of spaces alone has a nonzero length and
                // goes on to the submit branch.
                if (msgEdit.getText().length()==0){
                    Toast.makeText(cs,"请输入后再提交.",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(cs,"提交中.....",Toast.LENGTH_SHORT).show();
                    // Bound to the context's main looper, so the delayed Runnable runs on the UI
                    // thread where showing a Toast is allowed.
                    Handler handler=new Handler(cs.getMainLooper());// 执行在主线程
                    // The second toast appears 3000 ms after the first; nothing else happens in
                    // between, and the input is not cleared.
                    handler.postDelayed(new Runnable() {  //3秒后提示发送成功
                        @Override
                        public void run() {
                            Toast.makeText(cs,"发送成功",Toast.LENGTH_SHORT).show();

                        }
                    }, 3000);


                }
            }
        });
        exit_TextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on creatMainDlg having stored the dialog; calling init on its own leaves
                // alertDlg null or pointing at an earlier dialog.
                alertDlg.dismiss();
            }
        });
        SwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    /**
     * Returns the dialog already shown; callers get the same instance that is held in alertDlg.
     */
    public static AlertDialog creatMainDlg(Context context) {

        // Rebuilds all views first so bgView is ready before it is set as the dialog content.
        SugDlg.init(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);

        AlertDialog ad = builder
                .setView(SugDlg.bgView)
                .setCancelable(false).create();

        alertDlg = ad;
        ad.show();
        // Sized after show(), since showing applies the theme's window dimensions, which would
        // override a size set earlier.
        ad.getWindow().setLayout(800,1000);
        ad.getWindow().getAttributes().alpha=0.8f;
        // Writing the changed attributes back pushes the 0.8 alpha to the window; changing the
        // returned object alone is not applied.
        ad.getWindow().setAttributes(ad.getWindow().getAttributes());
        return ad;
    }
    /*利用span进行局部设置，实现超链接的颜色不同*/
    public static void setLinkText(Context cs,String s) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(s);
        /*查看开头开头到末尾的索引，给《》中间文字加点击事件*/
        int ba_s = s.indexOf("《");
        // The span end is exclusive: in "同意《隐私政策》和《用户协议》及《用户反馈》", 《 is at 2, so the span covers
        // 2..7 and ba_e is 8.
        int ba_e = ba_s + 6;
        /*第一个《*/
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(cs, "《隐私政策》", Toast.LENGTH_SHORT).show();

            }

            /*设置颜色等*/
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                /*设置颜色*/
                ds.setColor(Color.RED);
                /*设置超链接是否应该下划线*/
                ds.setUnderlineText(false);
            }
        }, ba_s, ba_e, 0);

        /*第二个《*/
        int ba_s1 = s.substring(ba_e).indexOf("《")+ba_e;
        int ba_e1 = ba_s1 + 6;
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(cs, "《用户协议》", Toast.LENGTH_SHORT).show();

            }

            /*设置颜色等*/
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                /*设置颜色*/
                ds.setColor(Color.RED);
                /*设置超链接是否应该下划线*/
                ds.setUnderlineText(false);
            }
        }, ba_s1, ba_e1, 0);


        /*查看开头开头到末尾的索引，给《》中间文字加点击事件*/
        int ba_s2 = s.lastIndexOf("《") ;
        // The third span is taken from the last 《 rather than from the second span's end; in the
        // example that is 16 to 22.
        int ba_e2 = ba_s2 + 6;
        /*第三个《*/
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Toast.makeText(cs, "《用户反馈》", Toast.LENGTH_SHORT).show();


            }

            /*设置颜色等*/
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                /*设置颜色*/
                ds.setColor(Color.RED);
                /*设置超链接是否应该下划线*/
                ds.setUnderlineText(false);
            }
        }, ba_s2, ba_e2, 0);


        /*这个东西是必须要有的，不然的话不能响应*/
        msgTitle.setMovementMethod(LinkMovementMethod.getInstance());
        // Passing SPANNABLE keeps the spans attached, so the red color and click handlers stay
        // active after setText.
        msgTitle.setText(ssb, TextView.BufferType.SPANNABLE);

    }
}
