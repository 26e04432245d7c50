package com.duowan.monitor.core;

import com.duowan.monitor.jce.UserId;

/**
 * Tells the monitor who the current user is, each time a report goes out.
 */
public interface UserInfoProvider {
    UserId getUserId();
}
