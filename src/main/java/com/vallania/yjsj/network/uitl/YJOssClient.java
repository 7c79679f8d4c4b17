/*
 * Sets up an Alibaba Cloud OSS client from temporary STS credentials and exposes it along with
 * bucket names and upload-callback settings. The constructor builds the credential provider, then
 * the configuration, then the OSSClient that uses both, so every getter returns a ready object
 * once construction finishes. Static fields give the public base URL and folder prefixes.
 */
package com.vallania.yjsj.network.uitl;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.vallania.yjsj.bean.OssCreadentialInfo;
import com.vallania.yjsj.network.Api.ApiUtils;

public class YJOssClient {
    /**
     * Without the yjsj.ossEndpoint system property this is the fixed public URL; with it, it is
     * the property value followed by /demo-bucket-public/.
     */
    public static String HEADURL = System.getProperty("yjsj.ossEndpoint") == null ? "https://public.prod.logistics.example/"
            : System.getProperty("yjsj.ossEndpoint") + "/demo-bucket-public/";

    /**
     * Each path constant ends in a slash so a file name can be appended directly.
     */
    public static String IDPATH = "idCard/";

    public static String CARPATH = "vehicle/";

    public static String RECEIPTPATH = "receipt/";

    public static String STICKER = "carAdvertisingSticker/";

    public static String HEADPATH = "headShot/app/";

    /**
     * Falls back to the Shenzhen endpoint when the same property that drives HEADURL is unset.
     */
    private String endpoint = System.getProperty("yjsj.ossEndpoint", "https://oss-cn-shenzhen.aliyuncs.com");

    private OSSCredentialProvider credentialProvider;

    private ClientConfiguration conf;

    private OSS oss;

    private String privateBucketname = "prod".equals("prod")
            ? "demo-bucket"
            :"demo-bucket-prod";

    private String publicBucketname = "prod".equals("prod")
            ? "demo-bucket-public"
            :"demo-bucket-public-prod";

    /**
     * Built from ApiUtils.BaseUrl when the object is created, so a later change to that value does
     * not reach existing clients.
     */
    private String callbackURL = ApiUtils.BaseUrl + "/core/oss/callback";
    private String callbackHost = "sts.cn-shenzhen.aliyuncs.com";
    private String callbackBodyType = "application/json";

    public YJOssClient(Context context, OssCreadentialInfo ossCreadentialInfo){
        // Key id, secret and security token must all come from the same STS grant.
        credentialProvider = new OSSStsTokenCredentialProvider(
                ossCreadentialInfo.getAccessKeyId(),
                ossCreadentialInfo.getAccessKeySecret(),
                ossCreadentialInfo.getSecurityToken());
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // Only read by the SDK for an endpoint given as an IP address (a server on this machine),
        // whose requests then carry the bucket in the path and need this Host header.
        conf.setIpWithHeader(android.net.Uri.parse(endpoint).getHost());

        // The application context is passed so the client does not keep an activity alive.
        oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        // Turns on SDK logging for the whole process each time a client is built.
        OSSLog.enableLog();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getPrivateBucketname() {
        return privateBucketname;
    }

    public String getPublicBucketname() {
        return publicBucketname;
    }

    public OSSCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    public ClientConfiguration getConf() {
        return conf;
    }

    public OSS getOss() {
        return oss;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public String getCallbackHost() {
        return callbackHost;
    }

    public String getCallbackBodyType() {
        return callbackBodyType;
    }
}
