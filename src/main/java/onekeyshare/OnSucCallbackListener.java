/*
 * Receives the platform's stored account data after authorization completes.
 */
package onekeyshare;

import cn.sharesdk.framework.PlatformDb;

public interface OnSucCallbackListener {
    void suc(PlatformDb pd);
}
