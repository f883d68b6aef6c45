/*
 * Shows the startup dialog on creation; showHealth later adds the floating layout and then
 * initializes the game with this activity.
 */
package zp;

import android.app.Activity;
import android.os.Bundle;

import zp.go.ToolDlg;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolDlg.creatMainDlgSafe(this);
    }

    //用户同意协议后显示悬浮球并启动游戏
    public void showHealth() {
        new ToolDlg().getFloatLayout(this);
        MiGame.init(this);
    }
}
