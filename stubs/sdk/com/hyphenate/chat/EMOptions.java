// Stand-in for the Hyphenate chat SDK (in-memory replacement): client options; push settings are kept, not used.
package com.hyphenate.chat;

public class EMOptions {
    private String mipushAppId;
    private String mipushAppKey;

    public void setMipushConfig(String appId, String appKey) {
        mipushAppId = appId;
        mipushAppKey = appKey;
    }
}
