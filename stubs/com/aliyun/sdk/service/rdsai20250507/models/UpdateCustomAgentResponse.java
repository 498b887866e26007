// Stand-in for the SDK's update-agent response: the agent as updated.
package com.aliyun.sdk.service.rdsai20250507.models;

import lombok.Value;

@Value
public class UpdateCustomAgentResponse {
    ListCustomAgentResponseBody.Data body;
}
