// Stand-in for the SDK's create-agent response: the agent as created.
package com.aliyun.sdk.service.rdsai20250507.models;

import lombok.Value;

@Value
public class CreateCustomAgentResponse {
    ListCustomAgentResponseBody.Data body;
}
