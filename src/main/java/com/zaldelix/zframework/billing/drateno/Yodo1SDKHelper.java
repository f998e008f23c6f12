/*
 * Static helpers that connect the game to the Drateno4 game SDK. They read switches from the basic
 * config properties and combine some of them with online config values to decide which features to
 * show. They also run billing checks, exit prompts, activation-code dialogs, ads and browser or
 * installer intents, and report outcomes back to the game through the two native methods. Nearly
 * every call looks up the current Activity from Drateno4GameBasic when it runs, so it must be made
 * while an Activity is current. The only shared state is the static isPayForCmcc flag and the
 * isdebug flag read from ZYodo1BillingManager.
 */
package com.zaldelix.zframework.billing.drateno;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameCommunity;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.activationcode.Drateno4GameCommonMethod;
import com.drateno.sdk.game.activationcode.Drateno4GameCommonMethodListener;
import com.drateno.sdk.game.umeng.YgAnalytics;
import com.drateno.sdk.game.umeng.YgOnlineConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class Yodo1SDKHelper {
    /**
     * Process-wide flag read by payForCmcc and written by setPayForCmcc; nothing else here changes
     * it, so it stays false until setPayForCmcc is called.
     */
    static boolean isPayForCmcc = false;

    // 获取apk包名
    private static final String PACKAGE = "com.duoku.gamesearch";
    // 安装包放在应用私有目录，其他应用无法替换
    private static String getFilePath() {
        // Resolved on every call from the application context, so it does not depend on an
        // Activity; copyInstallAPK and StrartAPK both combine this directory with FILENAME and
        // must agree on the same path.
        return Drateno4GameApplication.getContext().getFilesDir().getAbsolutePath();
    }
    private static final String FILENAME = "temp.apk";
    /**
     * Bundled asset that copyInstallAPK reads in full and writes out under FILENAME.
     */
    private static final String ASSETNAME = "game_market_1.0.2_11652.apk";

    public static AlertDialog mDialog;

    public static boolean hasHardBilling(){
        Log.i("Yodo1SDKHelper", "hasHardBilling()");
        String hasHardBillingStr = getBasicConfigValue("hasHardBilling");
        // A missing key or unloadable properties defaults to true; otherwise only a
        // case-insensitive "true" gives true, so "yes" or "1" gives false.
        if (hasHardBillingStr == null)
            return true;
        return Boolean.parseBoolean(hasHardBillingStr);
    }


    /**
     * Hands the parsed URI to whatever app handles ACTION_VIEW; a missing current Activity or an
     * intent nothing resolves makes the platform call throw, and nothing here catches it.
     */
    public static void OpenUri(String uri){
        Uri url=Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        Activity activity = Drateno4GameBasic.getInstance().getCurrentActivity();
        activity.startActivity(intent);
    }



    /**
     * Launches the package installer on the file copyInstallAPK wrote, using a plain file URI, so
     * the installer must be able to read that file directly.
     */
    public static void StrartAPK(){
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(getFilePath(), FILENAME)),
                "application/vnd.android.package-archive");
        Activity activity = Drateno4GameBasic.getInstance()
                .getCurrentActivity();
        activity.startActivity(intent);
    }

    /**
     * Reads the whole asset into memory, writes it to the private files directory and launches the
     * installer only if both the write and the permission change succeed; a failed read yields
     * null bytes, which writeFile rejects, and the asset stream is closed on every path.
     */
    private static boolean copyInstallAPK() {
        AssetManager am = Drateno4GameBasic.getInstance().getCurrentActivity()
                .getAssets();
        boolean success = true;
        InputStream is = null;
        try {
            is = am.open(ASSETNAME);
            byte[] bs = toBytes(is);
            // 写入失败时不安装；安装程序需能读取该文件
            success = writeFile(bs, getFilePath(), FILENAME)
                    && new File(getFilePath(), FILENAME).setReadable(true, false);
            if (success)
                Yodo1SDKHelper.StrartAPK();
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Same as OpenUri: opens the given URL with an ACTION_VIEW intent from the current Activity.
     */
    public static void duokuGameCenter(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        Activity activity = Drateno4GameBasic.getInstance()
                .getCurrentActivity();
        activity.startActivity(it);
    }

    // 跳转到多酷的游戏
    public static void duokuMoreGame() {
        System.out.println("-----------------duokuMoreGame------------------------");
        intentApk();
    }

    /**
     * Lets the SDK show its exit prompt; the Activity is captured before the prompt so the
     * callback finishes the one that asked, and a declined exit is reported to native code through
     * setExit(false).
     */
    public static void exitGame() {
        final Activity activity = Drateno4GameBasic.getInstance()
                .getCurrentActivity();
        Drateno4GameBasic.getInstance().exitGame(activity,
                new Drateno4GameBasic.Drateno4GameExitListener() {

                    @Override
                    public void onGameExit(boolean exit) {
                        if (exit)
                            activity.finish();
                        else
                            setExit(false);
                    }
                });
    }

    /**
     * Same prompt as exitGame, but a declined exit sends nothing to native code; only a confirmed
     * exit has an effect.
     */
    public static void exitGameTelecom3() {
        final Activity activity = Drateno4GameBasic.getInstance()
                .getCurrentActivity();
        Drateno4GameBasic.getInstance().exitGame(activity,
                new Drateno4GameBasic.Drateno4GameExitListener() {

                    @Override
                    public void onGameExit(boolean exit) {
                        if (exit)
                            activity.finish();
                    }
                });
    }

    /**
     * Returns false for every package, so intentApk always takes its download-page branch.
     */
    public static boolean isInstallApk(Context context, String packageName) {
        return false;
    }

    // 得到配置文件的值
    public static String getBasicConfigValue(String key) {
        // Returns null when the properties are unavailable or the key is missing; each caller
        // chooses its own default for null, e.g. true in hasHardBilling and false in getDebug.
        Properties properties = ConfigUtil.getInstance().getBasicConfigProperties();
        if (properties == null)
            return null;
        return properties.getProperty(key);
    }

    public static boolean getDebug() {
        String isDebug = getBasicConfigValue("isdebug");
        if (isDebug == null)
            return false;
        return Boolean.parseBoolean(isDebug);
    }

    // 获取当前渠道
    public static String getChannelName() {
        // Asks the SDK with the current Activity; isShowActivationCode calls this and then asks
        // again with the application context, so both must be available there.
        String channelName = Drateno4GameBasic.getInstance()
                .getPublishChannelName(
                        Drateno4GameBasic.getInstance().getCurrentActivity());
        return channelName;
    }

    public static String getPhoneModel() {
        // Starts as an empty string so any failure reading Build.MODEL yields "" rather than null.
        String model = "";
        try {
            model = android.os.Build.MODEL;
        } catch (Exception e) {
        }

        return model;
    }

    // 是否是多酷包
    public static boolean isDuoku() {
        // Absent key means false; otherwise only a case-insensitive "true" marks the package.
        String isDuoku = getBasicConfigValue("isDuoku");
        if (isDuoku == null)
            return false;
        // 当前包是多酷包
        return Boolean.parseBoolean(isDuoku);
    }

    public static void gotoFenXiangActivity(int appid) {
        String fenxiang_appid = Yodo1SDKHelper
                .getBasicConfigValue("FENXIANG_APPID");
        if (fenxiang_appid == null)
            return;
        String activity_url = Yodo1SDKHelper
                .getBasicConfigValue("FENXIANG_URL");
        if (activity_url == null)
            return;
    }

    public static boolean payForCmcc() {
        return isPayForCmcc;
    }

    public static void setPayForCmcc(boolean isPayForCmcc) {
        Yodo1SDKHelper.isPayForCmcc = isPayForCmcc;
    }

    public static boolean isMusicAvailable() {
        return Drateno4GameBasic.getInstance().isMusicAvailable(
                Drateno4GameBasic.getInstance().getCurrentActivity());
    }

    /**
     * Native callback that tells the game whether to show the activation-code entry; it gets false
     * on a failed check or state 2 and true on success.
     */
    public static native void setShowActivationCode(boolean showFlag);

    public static boolean isShowActivationCode() {
        // The telecom channel always returns false here, skipping the config and online lookups
        // entirely.
        if (getChannelName().equals("telecom")) {
            return false;
        }
        Context context = Drateno4GameApplication.getContext();
        String channelName = Drateno4GameBasic.getInstance().getPublishChannelName(
                context);
        System.out.println("channelName" + channelName);
        System.out.println("activity"
                + Drateno4GameBasic.getInstance().getCurrentActivity());
        String isFenXIang = getBasicConfigValue("isFXSD");
        // The online key is built from the channel, e.g. channel "cmmm" gives "ActivateCode_cmmm";
        // when isFXSD parses true the fixed key below replaces it.
        String umengName = "ActivateCode_" + channelName;
        if (isFenXIang != null && Boolean.parseBoolean(isFenXIang)) {
            umengName = "ActivateCode_cmmm_fxsd";
        }
        String on_off = YgOnlineConfig.getInstance().getOnlineConfigInfo(
                Drateno4GameBasic.getInstance().getCurrentActivity(), umengName);
        System.out.println("on_off" + on_off);
        // Only an exact lowercase "on" enables the entry; null, "off", "ON" or any other value
        // returns false.
        if (on_off == null) {
            return false;
        } else if (on_off.equals("on")) {
            return true;
        } else if (on_off.equals("off")) {
            return false;
        }
        return false;
    }
    
    public static boolean isShowFenXiang(){
        boolean showFenXiang = false;
        String if_showFenXiang = getBasicConfigValue("SHOW_FENXIANG");
        // The local SHOW_FENXIANG key gates everything: if it is absent the result is false and no
        // online lookup happens.
        if (if_showFenXiang != null) {

            Context context = Drateno4GameApplication.getContext();
            String channelName = Drateno4GameBasic.getInstance()
                    .getPublishChannelName(context);
            String umengKey = "SHOW_FENXIANG_" + channelName;
            String on_off = YgOnlineConfig.getInstance().getOnlineConfigInfo(
                    Drateno4GameBasic.getInstance().getCurrentActivity(), umengKey);
            // 在线配置缺失或无法识别时默认显示
            boolean fenXiangOn = true;
            if (on_off == null) {
                fenXiangOn = true;
            } else if (on_off.equals("on")) {
                fenXiangOn = true;
            } else if (on_off.equals("off")) {
                fenXiangOn = false;
            }
            // Example: SHOW_FENXIANG="true" with online value null or "maybe" gives true and with
            // "off" gives false; SHOW_FENXIANG="false" gives false whatever the online value.
            showFenXiang = fenXiangOn && Boolean.parseBoolean(if_showFenXiang);
        }
        return showFenXiang;
    }

    // 检测是否显示激活有礼
    public static boolean isShowActivationReward() {
        boolean showACR = false;// 配置文件默认不显示激活有礼
        String if_showACR = getBasicConfigValue("showActivationReward");
        if (if_showACR != null) {
            Context context = Drateno4GameApplication.getContext();
            String channelName = Drateno4GameBasic.getInstance()
                    .getPublishChannelName(context);
            // Uses the same channel-based online key as isShowActivationCode, but without its
            // telecom and isFXSD special cases.
            String umengKey = "ActivateCode_" + channelName;
            String on_off = YgOnlineConfig.getInstance().getOnlineConfigInfo(
                    Drateno4GameBasic.getInstance().getCurrentActivity(), umengKey);
            int isShowActivationCode = 0;
            if (on_off == null) {
                isShowActivationCode = 0;
            } else if (on_off.equals("on")) {
                isShowActivationCode = 1;
            } else if (on_off.equals("off")) {
                isShowActivationCode = 0;
            }
            // Both must agree: the local value must parse true and the online value must be
            // exactly "on"; e.g. local "true" with online null gives false.
            showACR = Boolean.parseBoolean(if_showACR)
                    && (isShowActivationCode != 0);
        }
        return showACR;
    }

    public static void showMoreGames() {
        Drateno4GameCommunity.getInstance().showMoreGamesPage(
                Drateno4GameBasic.getInstance().getCurrentActivity());
    }

    // 显示广告
    public static void showWdjAd() {
        String ad_appId = getBasicConfigValue("wdjad_appId");
        // The app id value itself is not passed on; only its presence in the basic config enables
        // the ad.
        if (ad_appId == null) {
            return;
        } else {
            Drateno4AttachUtils.showAd(Drateno4GameBasic.getInstance()
                    .getCurrentActivity());
        }
    }

    /**
     * Runs the SDK common method with code 1 and a null argument; the callback gets JSON whose
     * integer "state" picks the outcome, and a missing or non-integer state throws JSONException,
     * which is only printed, so nothing reaches the game.
     */
    public static void showActivationCodeDialog() {
        Drateno4GameCommonMethod.excuteCommonMethod(Drateno4GameBasic
                .getInstance().getCurrentActivity(), 1, null,
                new Drateno4GameCommonMethodListener() {

                    @Override
                    public void callback(String str) {
                        try {
                            JSONObject jsonObj = new JSONObject(str);
                            int errorCode = jsonObj.getInt("state");
                            switch (errorCode) {
                            case 0:
                                jsonObj.optString("error");
                                // 0---激活码验证失败
                                showActivationCodeResult(errorCode, "激活码验证失败");

                                break;
                            case 1:
                                showActivationCodeResult(errorCode, "激活码验证成功");
                                // 1---激活码验证成功
                                break;
                            // State 2 skips the dialog and at once tells native code to hide the
                            // activation-code entry; any other unlisted state is ignored.
                            case 2:
                                setShowActivationCode(false);
                                break;
                            default:
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Shows a confirmation with the given message and reports the result to native code only after
     * the user closes it, so the game hears the outcome exactly once per dialog.
     */
    public static void showActivationCodeResult(final int state, String message) {
        Activity activity = Drateno4GameBasic.getInstance()
                .getCurrentActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dismiss() does not fire the cancel listener, so pressing the button notifies
                // native code once, not twice.
                dialog.dismiss();
                switch (state) {
                case 0:
                    setShowActivationCode(false);
                    System.out.println("---------激活码验证失败------------------");
                    break;
                case 1:
                    System.out.println("---------激活码验证成功------------------");
                    setShowActivationCode(true);
                    break;
                }
            }
        });
        // 按返回键或点击外部关闭时，与“确定”一样通知游戏
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // States other than 0 and 1 send nothing, matching the button handler's switch.
                if (state == 0 || state == 1)
                    setShowActivationCode(state == 1);
            }
        });
        builder.show();
    }

    /**
     * 是否购买
     */

    public static boolean isPaid(String payCode) {
        // Maps the game's pay code to the SDK product id; an unmapped or empty id counts as not
        // paid.
        boolean tag = false;
        String productId = IapIdProductIdTool.getProductId(payCode);
        if (productId == null || "".equals(productId)) {
            return false;
        }
        // When ZYodo1BillingManager.isdebug is set, the activation product reads as paid without
        // asking the SDK, matching purchase, which also bypasses the SDK in that mode.
        if(ZYodo1BillingManager.isdebug&&"product_activate".equals(productId))
            tag=true;
        else{
       tag = Drateno4GameSmsPay.getInstance().isPaid(
                Drateno4GameApplication.getContext(), productId);
       return tag;}
        return tag;
        
    }

    /**
     * Copies the stream one byte at a time into memory; returns null for a null stream or on a
     * read error, and leaves closing the input to the caller.
     */
    public static byte[] toBytes(InputStream in) {
        byte[] bb = null;
        if (in == null)
            return null;
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        try {
            int c;
            while ((c = in.read()) != -1) {
                bout.write(c);
            }
            bb = bout.toByteArray();
            bout.close();
            return bb;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bb;

    }

    public static void intentApk() {
        Activity activity = Drateno4GameBasic.getInstance()
                .getCurrentActivity();
        if (!Yodo1SDKHelper.isInstallApk(activity, PACKAGE)) {
            // 未安装时打开下载页
            Uri uri = Uri.parse("http://duokoo.baidu.com/jump/?pageid=Hdkicssp&p_tag=61693");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(it);
        } else {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(PACKAGE);
            activity.startActivity(intent);
        }

    }

    // 添加umeng的点击事件
    public static void umengEvent(String eventId) {
        // Sends the analytics event with the current Activity's base context, so a current
        // Activity is required.
        YgAnalytics.onEvent(
                Drateno4GameBasic.getInstance().getCurrentActivity()
                        .getBaseContext(), eventId);
    }

    /**
     * Native callback through which exitGame reports a declined exit.
     */
    public static native void setExit(boolean exit);

    // 文件写操作
    public static boolean writeFile(byte[] dataArray, String filePath,
            String fileName) {
        boolean isSuccess;
        FileOutputStream fos = null;
        File dir = null;
        File file = null;
        // Null or empty data returns false before any directory or file is created, so a failed
        // upstream read never leaves an empty file behind.
        if (dataArray == null || dataArray.length == 0) {
            return false;
        }
        dir = new File(filePath);

        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory still cannot be created,
            // opening the stream fails and the method returns false.
            dir.mkdirs();
        }
        file = new File(filePath, fileName);

        try {
            // FileOutputStream truncates an existing file, so an earlier copy is replaced rather
            // than appended to.
            fos = new FileOutputStream(file);
            fos.write(dataArray);
            isSuccess = true;
        } catch (Exception e) {
            Log.e("FileUtils",
                    "writeFile error:" + e.getStackTrace().toString());
            isSuccess = false;
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }
}
