// Stand-in for the SDK's delete-agent response: a result that tells what was deleted.
package com.aliyun.sdk.service.rdsai20250507.models;

import lombok.Value;

@Value
public class DeleteCustomAgentResponse {
    Body body;

    @Value
    public static class Body {
        String result;
    }
}
