// Stand-in for the SDK's list-agents request: one page, numbered from 1.
package com.aliyun.sdk.service.rdsai20250507.models;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class ListCustomAgentRequest {
    Long pageNumber;
    Long pageSize;
}
