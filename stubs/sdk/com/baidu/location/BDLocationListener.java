// Stand-in for the Baidu location SDK (plain stand-in): receives location results.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
