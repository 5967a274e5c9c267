// Stand-in for Logan (com.dianping.logan), not served by Maven Central: status reports of the logger.
package com.dianping.logan;

public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String cmd, int code);
}
