// Stand-in for Logan (com.dianping.logan), not served by Maven Central: result of a log upload
// (HTTP status code, -1 when the upload failed before a response, and the response body).
package com.dianping.logan;

public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] data);
}
