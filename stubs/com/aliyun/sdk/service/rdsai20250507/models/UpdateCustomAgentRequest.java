// Stand-in for the SDK's update-agent request.
package com.aliyun.sdk.service.rdsai20250507.models;

import java.util.List;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class UpdateCustomAgentRequest {
    String customAgentId;
    String systemPrompt;
    Boolean enableTools;
    List<String> tools;
}
