// Stand-in for the ad SDK's ValueSet type (not served by any registry): the one member called.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);
}
