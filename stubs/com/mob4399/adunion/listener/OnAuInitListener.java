/* Stand-in for the 4399 ad SDK (see README): the answer to AdUnionSDK.init. */
package com.mob4399.adunion.listener;

public interface OnAuInitListener {
    void onSucceed();

    void onFailed(String msg);
}
