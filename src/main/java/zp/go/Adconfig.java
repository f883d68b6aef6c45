/*
 * Reads text assets and fetches a per-app remote flag that decides whether an ad is shown.
 * getIsAdShow runs getAdShow on a new thread. getAdShow builds its URL from the host line that
 * getIP reads from a.txt, then leaves its answer in the static isAdShow and content fields.
 * Callers read those fields, since the threaded path discards the return value.
 */
package zp.go;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Adconfig {

    /**
     * Every line gets a trailing newline, the last one included. A missing or unreadable asset
     * yields an empty builder rather than an error.
     */
    public static StringBuilder getContent(Context context, String filePath){
        StringBuilder sb=new StringBuilder();
        AssetManager am;
        try {
            am=context.getAssets();
            InputStream in=am.open(filePath);
            InputStreamReader inputReader=null;
            String line=null;
            inputReader=new InputStreamReader(in);
            BufferedReader reader=new BufferedReader(inputReader);
            line=reader.readLine();
            while(line!=null){
                sb.append(line+"\n");
                line=reader.readLine();
            }
            reader.close();
        } catch (Exception e) {
        }
        return sb;
    }

    /**
     * Returns the first line of asset a.txt. Returns null if the asset can't be opened, and also
     * null when the file is empty.
     */
    public static String getIP(Context context){
        AssetManager am;
        String line=null;
        try {

            am=context.getAssets();
            InputStream in=am.open("a.txt");
            InputStreamReader inputReader=new InputStreamReader(in);
            BufferedReader bufReader=new BufferedReader(inputReader);
            line = bufReader.readLine();
            bufReader.close();

        } catch (Exception e) {
            return null;
        }

        return line;
    }

    /**
     * Starts true, so until a request finishes, the ad counts as shown.
     */
    static boolean isAdShow = true;
    static String content = "";

    /**
     * The boolean returned by getAdShow is dropped. isAdShow still holds its old value until the
     * request completes.
     */
    public static void getIsAdShow(final Context context, final String pgurl){
        new Thread() {

            @Override
            public void run() {

                getAdShow(context,pgurl);
            }
        }.start();
    }

    public static boolean getAdShow(Context context, String pgurl) {

        try {

            String fileIp = getIP(context);

            fileIp = "http://" + fileIp + "/apps/" + pgurl +".txt";

            URL url = new URL(fileIp);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            connection.connect();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                InputStream in = connection.getInputStream();
                InputStreamReader inputReader = null;
                String line = null;

                inputReader = new InputStreamReader(in);
                BufferedReader reader = new BufferedReader(inputReader);
                line = reader.readLine();
                reader.close();

                // Only the first line of the body is kept. Any 200 response hides the ad, whatever
                // that line says.
                content = line;

                isAdShow = false;

            } else {

                // Non-200 statuses fall back to showing the ad, and content keeps its earlier
                // value.
                isAdShow = true;

            }
            connection.disconnect();

        } catch (Exception e) {

            // Connection, I/O and URL errors also fall back to showing the ad.
            isAdShow = true;

            e.printStackTrace();

        }

        return isAdShow;
    }

}
