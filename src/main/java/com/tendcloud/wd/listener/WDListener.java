package com.tendcloud.wd.listener;

public interface WDListener {
    /**
     * @param type -1 初始化，0 Banner，1 插屏，2 激励视频
     * @param msg  "1" 广告奖励，"2" 广告未准备好，"3" 今天的次数已到达上限
     */
    void onShowMsg(boolean success, int type, String msg);
}
