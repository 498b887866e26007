// Stand-in for the SDK's list-agents response.
package com.aliyun.sdk.service.rdsai20250507.models;

import lombok.Value;

@Value
public class ListCustomAgentResponse {
    ListCustomAgentResponseBody body;
}
