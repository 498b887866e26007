// Stand-in for the SDK's service configuration: it keeps the signature version it is given.
package com.aliyun.sdk.gateway.pop;

import com.aliyun.sdk.gateway.pop.auth.SignatureVersion;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(chain = true)
@NoArgsConstructor(staticName = "create")
public class Configuration {
    private SignatureVersion signatureVersion;
}
