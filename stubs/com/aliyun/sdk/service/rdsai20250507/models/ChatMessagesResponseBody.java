// Stand-in for one streamed chat event: its kind and its piece of the answer, if any.
package com.aliyun.sdk.service.rdsai20250507.models;

import lombok.Value;

@Value
public class ChatMessagesResponseBody {
    String event;
    String answer;
}
