/*
 * Read-only set of key id, secret and token. All three belong together, and one upload needs the
 * three of them.
 */
package com.vallania.yjsj.bean;

/**
 * Temporary (STS) credentials for uploads to the object storage.
 */
public class OssCreadentialInfo {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
