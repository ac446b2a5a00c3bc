// Stand-in for the Pangle ad SDK (not served by any registry): only the members this project calls.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public interface TTCustomController {
    boolean isCanUseLocation();

    boolean isCanUsePhoneState();

    boolean isCanUseAndroidId();

    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    MediationPrivacyConfig getMediationPrivacyConfig();
}
