// Stand-in for the SDK's create-agent request.
package com.aliyun.sdk.service.rdsai20250507.models;

import java.util.List;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class CreateCustomAgentRequest {
    String name;
    String systemPrompt;
    Boolean enableTools;
    List<String> tools;
}
