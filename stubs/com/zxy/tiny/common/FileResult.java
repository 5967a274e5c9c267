// Stand-in for Tiny (com.zxy.tiny), not served by Maven Central:
// the outcome of a file compression.
package com.zxy.tiny.common;

public class FileResult {

    public boolean success;

    /** 压缩后的文件路径 */
    public String outfile;

    public Throwable throwable;
}
