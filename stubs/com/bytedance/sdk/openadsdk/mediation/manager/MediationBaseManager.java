// Stand-in for the Pangle ad SDK (not served by any registry): only the members this project calls.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
