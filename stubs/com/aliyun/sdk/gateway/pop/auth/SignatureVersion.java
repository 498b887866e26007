// Stand-in for the SDK's request signature versions; nothing is signed here.
package com.aliyun.sdk.gateway.pop.auth;

public enum SignatureVersion {
    V3
}
