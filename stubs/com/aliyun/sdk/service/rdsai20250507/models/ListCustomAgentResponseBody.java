// Stand-in for the SDK's list-agents result: one page of agents.
package com.aliyun.sdk.service.rdsai20250507.models;

import java.util.List;
import lombok.Value;

@Value
public class ListCustomAgentResponseBody {
    List<Data> data;

    @Value
    public static class Data {
        String id;
        String name;
        String systemPrompt;
        Boolean enableTools;
        List<String> tools;
    }
}
