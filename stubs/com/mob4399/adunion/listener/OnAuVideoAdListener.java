/* Stand-in for the 4399 ad SDK (see README): a video ad's events, with its end. */
package com.mob4399.adunion.listener;

public interface OnAuVideoAdListener extends OnAuAdListener {
    void onVideoComplete();
}
