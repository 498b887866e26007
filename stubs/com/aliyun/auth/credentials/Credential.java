// Stand-in for the SDK's access-key credential: it keeps the keys it is given.
package com.aliyun.auth.credentials;

import lombok.Builder;

@Builder
public class Credential {
    private final String accessKeyId;
    private final String accessKeySecret;
}
