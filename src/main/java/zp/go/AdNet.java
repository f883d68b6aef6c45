/*
 * Asks a remote switch once, on a background thread, whether the splash ad should be hidden. The
 * answer goes into the static isClose flag, and also into adTxt when the answer is hide. Any
 * failure, bad status or unexpected body leaves isClose false, so the ad keeps showing.
 */
package zp.go;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdNet {


    /**
     * 服务器上的显示序列号如下,
     * 1：表示显示开屏广告
     * 0：表示隐藏开屏广告
     */
    public static String adTxt  = "";
    /**
     * volatile because the worker thread writes it while other threads read it.
     */
    static volatile boolean isClose = false;

    /**
     * 请求一次服务器，根据返回的数值判断是否关闭开屏广告
     */
    public static void isAdScreenNeedClose() {
        new Thread() {
            @Override
            public void run() {
                // 指定一个URL地址，并将其封装成一个对象
                try {
                    // If the system property zp.adswitch.url is set, it replaces the built-in
                    // endpoint.
                    URL url = new URL(System.getProperty("zp.adswitch.url", "https://ad-switch.example/ad/7.java"));
                    // 再将这个URL所对应的文件（页面）封装成为一个输入流对象
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // Connect and read are each capped at 5 seconds, so the thread ends soon after
                    // an unreachable server.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);

                    if (conn.getResponseCode() == 200) {

                        InputStream is = conn.getInputStream();
                        byte[] result = new byte[1024];
                        // A single read of at most 1024 bytes; unfilled bytes stay zero and become
                        // part of resultStr.
                        is.read(result);
                        is.close();
                        String resultStr = new String(result);

                        // Takes the text after the first underscore. A body of x_0 gives 0 and
                        // hides the ad; x_1 keeps it. A body with no underscore throws here, and
                        // the catch sets isClose to false.
                        String s = resultStr.split("_")[1];

                        char c = s.charAt(0);
                        if (c == '0') {
                            adTxt = "ad_0";
                            isClose = true;
                        } else {
                            isClose = false;
                        }

                    } else {

                        isClose = false;

                    }
                    conn.disconnect();

                } catch (Exception e) {

                    isClose = false;

                }

            }
        }.start();
    }


}
