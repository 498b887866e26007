// Stand-in for the SDK's chat request, with the inputs that pick the agent.
package com.aliyun.sdk.service.rdsai20250507.models;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class ChatMessagesRequest {
    String conversationId;
    Inputs inputs;
    String query;

    @Value
    @Builder
    public static class Inputs {
        String timezone;
        String regionId;
        String language;
        String customAgentId;
    }
}
