// Stand-in for the SDK's fixed credential provider: it keeps the credential it is given.
package com.aliyun.auth.credentials.provider;

import com.aliyun.auth.credentials.Credential;
import lombok.AllArgsConstructor;

@AllArgsConstructor(staticName = "create")
public class StaticCredentialProvider {
    private final Credential credential;
}
