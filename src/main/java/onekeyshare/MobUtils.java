/*
 * Wraps ShareSDK so callers can open the one-key share dialog or start a platform login with a
 * single call. share builds an OnekeyShare from the given title, text, image and one url. It
 * limits the dialog to any named platforms and uses toast feedback when no listener is passed.
 * authorize looks up a platform by name, sets its SSO flag and, on completion, hands the
 * platform's stored data to an OnSucCallbackListener. Both methods call ShareSDK.initSDK first.
 */
package onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class MobUtils {

    /**
     * image must not be null, since startsWith is called on it. A null platform array skips
     * platform selection, and setPlatform is called once for each name given.
     */
    public static void share(final Context context, String title, String text, String image, String url, PlatformActionListener listener, String...platform) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //分享平台
        if(platform != null) {
            for (String pla : platform)
                oks.setPlatform(pla);
        }
        // title标题
        oks.setTitle(title);
        // text是分享文本
        oks.setText(text);
        //以http开头的按网络图片分享，否则按本地图片路径分享
        if(image.startsWith("http")) {
            oks.setImageUrl(image);
        } else {
            oks.setImagePath(image);
        }
        // The same url fills the title link, the content link and the site link.
        oks.setTitleUrl(url);
        oks.setUrl(url);
        oks.setSiteUrl(url);
        // The default callback is built only when listener is null; cancelling then shows nothing.
        oks.setCallback(listener == null? new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        }: listener);
        // 启动分享GUI
        oks.show(context);
    }


    public static void authorize(final Context context, String platform, boolean isSSO, final OnSucCallbackListener listener) {
        ShareSDK.initSDK(context);
        Platform sina = ShareSDK.getPlatform(platform);
        // isSSO is inverted, so passing true sends false and selects SSO.
        sina.SSOSetting(!isSSO);   //设置false表示使用SSO授权方式
        sina.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb pd = platform.getDb(); // 获取数据库的对象
                // Completion is dropped without notice when the platform has no db or no listener
                // was given.
                if(pd != null && listener != null) {
                    listener.suc(pd);
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                Log.e("Log", "授权失败", throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        // The action listener is set above, before authorize runs, so completion and error reach
        // it.
        sina.authorize(); // 授权
    }


}
