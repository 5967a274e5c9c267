/*
 * Builds Alibaba OSS clients in two ways: one signs requests with the fixed key pair held in this
 * class and uses tuned timeouts and retries, and one uses temporary STS credentials passed in by
 * the caller. Both read the endpoint through endpoint() at the moment the client is built.
 * Changing the oss.endpoint property therefore affects only clients created afterwards.
 */
package com.teldario.common.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.teldario.common.utils.LogUtils;

/**
 * Builds OSS clients that all point at the endpoint below (the oss.endpoint setting).
 */
public class OssClientFactory {
    /**
     * Public so other code can name the bucket; neither client built here is bound to it.
     */
    public final static String bucketName = "huazhi2";
    // 可由系统属性 oss.endpoint 指定（本机的替身服务器），默认为正式地址；每次建客户端时读取
    private static String endpoint() {
        return System.getProperty("oss.endpoint", "http://oss-cn-hangzhou.aliyuncs.com");
    }

    private final static String accessKeyId = "";
    private final static String accessKeySecret = "";

    /**
     * 这种鉴权的方式还是存在风险，为了保证开发者的AK/SK安全，建议根据以下两种方式给移动端提供临时访问凭证：
     * 1.自己搭建一个STSServer，从STS服务获取临时访问凭证。
     * 2.直接提供STS临时访问密钥给移动端。
     */
    @Deprecated
    public static OSSClient createClient(Context context) {
        // create ClientConfiguration
        ClientConfiguration config = new ClientConfiguration();
        // 15*1000 = 15000 ms, so connecting and each socket read may take up to 15 seconds.
        config.setConnectionTimeout(15*1000); // 连接超时
        config.setSocketTimeout(15*1000); // Socket超时
        config.setMaxConcurrentRequest(5); // 最大并发请求数
        config.setMaxErrorRetry(2); // 失败后最大重试次数
        // create ossClient
        OSSLog.enableLog(); // 开启OSS日志
        // The plain-text provider signs every request with the static key pair defined above, not
        // with per-session credentials.
        OSSPlainTextAKSKCredentialProvider credentialProvider =
                new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
        OSSClient ossClient = new OSSClient(context, endpoint(), credentialProvider, config);
        LogUtils.debug("获取oss实例：oss="+ossClient);
        return ossClient;
    }

    /**
     * The three credential values come from the caller, for example an OssModel returned by the
     * STS server, and they are not checked here.
     */
    public static OSS createStsClient(Context context, String securityToken, String accessKeyID, String accessKeySecret) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(securityToken, accessKeyID, accessKeySecret);
        // endpoint 为 IP 地址（本机替身服务器）时，OSS SDK 用 ipWithHeader 作 Host 头
        String endpoint = endpoint();
        // Uses the SDK's default timeouts and retries, not the 15-second settings of createClient.
        ClientConfiguration conf = ClientConfiguration.getDefaultConf();
        conf.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());
        // The application context is used so the client does not hold on to the caller's Activity.
        return new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
    }
}
