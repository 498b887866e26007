// Stand-in for the SDK's client builder: it keeps the settings it is given; nothing is sent anywhere.
package com.aliyun.sdk.service.rdsai20250507;

import com.aliyun.auth.credentials.provider.StaticCredentialProvider;
import com.aliyun.sdk.gateway.pop.Configuration;
import darabonba.core.client.ClientOverrideConfiguration;
import lombok.Setter;
import lombok.experimental.Accessors;

@Setter
@Accessors(fluent = true, chain = true)
public class DefaultAsyncClientBuilder {
    private String region;
    private StaticCredentialProvider credentialsProvider;
    private Configuration serviceConfiguration;
    private ClientOverrideConfiguration overrideConfiguration;

    public AsyncClient build() {
        return new AsyncClient();
    }
}
