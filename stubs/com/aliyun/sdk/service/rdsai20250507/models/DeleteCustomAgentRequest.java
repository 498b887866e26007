// Stand-in for the SDK's delete-agent request.
package com.aliyun.sdk.service.rdsai20250507.models;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class DeleteCustomAgentRequest {
    String customAgentId;
}
