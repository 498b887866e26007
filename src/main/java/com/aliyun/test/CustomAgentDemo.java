/*
 * Runs a custom agent through its whole lifecycle on the RDS AI service: create it, update its
 * prompt and tools, find it again by name, stream a chat with it, then delete it. Each public
 * operation builds its own client from createClient and closes it when done, so no client state is
 * shared between calls. The async calls are made blocking by waiting on the returned future, which
 * makes main run the steps strictly in order. The update's prompt is then compared with what the
 * lookup returns, which checks that the change was stored.
 */
package com.aliyun.test;

import com.aliyun.auth.credentials.Credential;
import com.aliyun.auth.credentials.provider.StaticCredentialProvider;
import com.aliyun.sdk.gateway.pop.Configuration;
import com.aliyun.sdk.gateway.pop.auth.SignatureVersion;
import com.aliyun.sdk.service.rdsai20250507.AsyncClient;
import com.aliyun.sdk.service.rdsai20250507.DefaultAsyncClientBuilder;
import com.aliyun.sdk.service.rdsai20250507.models.ChatMessagesRequest;
import com.aliyun.sdk.service.rdsai20250507.models.ChatMessagesResponseBody;
import com.aliyun.sdk.service.rdsai20250507.models.CreateCustomAgentRequest;
import com.aliyun.sdk.service.rdsai20250507.models.CreateCustomAgentResponse;
import com.aliyun.sdk.service.rdsai20250507.models.DeleteCustomAgentRequest;
import com.aliyun.sdk.service.rdsai20250507.models.DeleteCustomAgentResponse;
import com.aliyun.sdk.service.rdsai20250507.models.ListCustomAgentRequest;
import com.aliyun.sdk.service.rdsai20250507.models.ListCustomAgentResponse;
import com.aliyun.sdk.service.rdsai20250507.models.ListCustomAgentResponseBody;
import com.aliyun.sdk.service.rdsai20250507.models.UpdateCustomAgentRequest;
import com.aliyun.sdk.service.rdsai20250507.models.UpdateCustomAgentResponse;

import darabonba.core.ResponseIterable;
import darabonba.core.client.ClientOverrideConfiguration;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * 进行了以下步骤：
 * 1. 创建一个自定义 Agent。
 * 2. 更新 Agent 信息。
 * 3. 按名称查询 Agent 信息。
 * 4. 与 Agent 进行对话。
 * 5. 删除 Agent。
 *
 */

public class CustomAgentDemo {
    /**
     * The access key pair is read from environment variables on every call, so changes to them
     * take effect for the next operation without restarting the program.
     */
    private AsyncClient createClient() throws Exception {
        StaticCredentialProvider provider = StaticCredentialProvider.create(Credential.builder()
                .accessKeyId(System.getenv("ALIBABA_CLOUD_ACCESS_KEY_ID"))
                .accessKeySecret(System.getenv("ALIBABA_CLOUD_ACCESS_KEY_SECRET"))
                .build());
        // Signature version V3 and an HTTPS endpoint override are fixed here, so every request
        // goes to the same host whatever region is set.
        return AsyncClient.builder()
                .region("cn-hangzhou") // Region ID
                .credentialsProvider(provider)
                .serviceConfiguration(Configuration.create().setSignatureVersion(SignatureVersion.V3))
                // Client-level configuration rewrite, can set Endpoint, Http request parameters, etc.
                .overrideConfiguration(ClientOverrideConfiguration.create()
                        .setProtocol("HTTPS")
                        .setEndpointOverride("rdsai.aliyuncs.com")
                )
                .build();
    }
    /**
     * Blocks until the answer stream ends, passing each streamed event to the callback as it
     * arrives; a null conversationId is passed as-is into the request.
     */
    public void chatMessages(String query, String conversationId, ChatMessagesRequest.Inputs inputs, AnswerCallback answerCallback) throws Exception{
        // try-with-resources closes the client before the catch block runs, so the stack trace is
        // printed after the connection is released.
        try (AsyncClient client = createClient()) {
            ChatMessagesRequest request = ChatMessagesRequest.builder()
                    .conversationId(conversationId)
                    .inputs(inputs)
                    .query(query)
                    .build();

            ResponseIterable<ChatMessagesResponseBody> iterable = client.chatMessagesWithResponseIterable(request);

            // Events reach the callback in the order the stream yields them, and an exception
            // thrown by the callback ends the loop and lands in the catch below.
            for (final ChatMessagesResponseBody event : iterable) {
                answerCallback.onAnswerChunk(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including checked ones from the request or the callback, is rethrown
            // unchecked after being printed.
            throw new RuntimeException(e);
        }
    }
    public String createCustomAgent(String agentName, String prompt, boolean enableTool, List<String> tools) throws Exception {
        try (AsyncClient client = createClient()) {
            CreateCustomAgentRequest request = CreateCustomAgentRequest.builder()
                    .name(agentName)
                    .systemPrompt(prompt)
                    .enableTools(enableTool)
                    .tools(tools)
                    .build();

            CompletableFuture<CreateCustomAgentResponse> response = client.createCustomAgent(request);

            // get() blocks until the call completes; a failed call surfaces as an
            // ExecutionException through the throws clause.
            return response.get().getBody().getId();
        } 
    }

    /**
     * Returns the first agent whose name equals agentName exactly, or null when none matches.
     */
    public ListCustomAgentResponseBody.Data getCustomAgent(String agentName) throws Exception {
        try(AsyncClient client = createClient()){
            // Only page 1 with 30 entries is requested, so an agent beyond the first 30 listed is
            // reported as not found.
            ListCustomAgentRequest request = ListCustomAgentRequest.builder()
                    .pageNumber(1L)
                    .pageSize(30L)
                    .build();

            CompletableFuture<ListCustomAgentResponse> response = client.listCustomAgent(request);
            for(ListCustomAgentResponseBody.Data data : response.get().getBody().getData()){
                if(data.getName().equals(agentName)){
                    return data;
                }
            }
            
            return null;
        }
    }

    /**
     * Sends the full new prompt, tool flag and tool list for the given id and returns the id from
     * the response body.
     */
    public String updateCustomAgent(String customAgentId, String prompt, boolean enableTool, List<String> tools) throws Exception {
        try (AsyncClient client = createClient()) {
            UpdateCustomAgentRequest request = UpdateCustomAgentRequest.builder()
                    .customAgentId(customAgentId)
                    .systemPrompt(prompt)
                    .enableTools(enableTool)
                    .tools(tools)
                    .build();

            CompletableFuture<UpdateCustomAgentResponse> response = client.updateCustomAgent(request);

            return response.get().getBody().getId();
        } 
    }

    public String deleteCustomAgent(String customAgentId) throws Exception {
        try (AsyncClient client = createClient()) {
            DeleteCustomAgentRequest request = DeleteCustomAgentRequest.builder()
                    .customAgentId(customAgentId)
                    .build();

            CompletableFuture<DeleteCustomAgentResponse> response = client.deleteCustomAgent(request);

            // Returns the service's result field as text, which main prints after the chat output.
            return response.get().getBody().getResult();
        } 
    }

    public static void main(String[] args) throws Exception {
        CustomAgentDemo customAgentDemo = new CustomAgentDemo();

        String agentName = "copilot-agent";

        // The returned id is used by every later step, so a failed create stops the run before
        // anything else happens.
        String customAgentId = customAgentDemo.createCustomAgent(agentName, "copilot-agent-prompt", true, Arrays.asList("describe_db_instances"));
        // update customAgent
        customAgentDemo.updateCustomAgent(customAgentId, "你是一个专门获取指定地域下实例列表信息的专属agent，你可以调用[describe_db_instances]工具来帮你获取信息，并为我生成详细的信息总结。", true, Arrays.asList("describe_db_instances"));
        // The lookup goes by name, not id, so it also shows that the created agent is listed under
        // the expected name.
        ListCustomAgentResponseBody.Data customAgent = customAgentDemo.getCustomAgent(agentName);

        // The agent is deleted before throwing so that a failed lookup does not leave it behind on
        // the service.
        if(customAgent == null){
            customAgentDemo.deleteCustomAgent(customAgentId);
            throw new RuntimeException("Agent " + agentName + " not found among the first 30 agents");
        }
        if(!customAgent.getName().equals(agentName)){
            throw new RuntimeException("Agent name mismatch: expected " + agentName + ", got " + customAgent.getName());
        }

        // The stored prompt must equal the update's prompt exactly; the create-time prompt would
        // mean the update did not apply.
        if(!customAgent.getSystemPrompt().equals("你是一个专门获取指定地域下实例列表信息的专属agent，你可以调用[describe_db_instances]工具来帮你获取信息，并为我生成详细的信息总结。")){
            throw new RuntimeException("Agent prompt mismatch: expected '你是一个专门获取指定地域下实例列表信息的专属agent，你可以调用[describe_db_instances]工具来帮你获取信息，并为我生成详细的信息总结。', got " + customAgent.getSystemPrompt());
        }

        //agent chat
        ChatMessagesRequest.Inputs inputs = ChatMessagesRequest.Inputs.builder()
                .timezone("Asia/Shanghai")
                .regionId("cn-hangzhou")
                .language("zh-CN")
                .customAgentId(customAgentId)
                .build();
        // No conversation id is given, so the chat is not tied to an earlier conversation;
        // customAgentId in the inputs routes the question to this agent.
        customAgentDemo.chatMessages("查询北京地域有哪些实例即将到期", null, inputs, new AnswerCallback() {
            @Override
            public void onAnswerChunk(ChatMessagesResponseBody event) {
                // Only events of type message carry answer text worth printing; other event types
                // are ignored, and a null answer prints nothing.
                if ("message".equals(event.getEvent())) {
                    String answer = event.getAnswer();
                    if (answer != null) {
                        System.out.print(answer);
                    }
                }
            }
        });
        // Reached only after the chat stream finishes, so the agent is removed once its answer has
        // been printed.
        String result = customAgentDemo.deleteCustomAgent(customAgentId);

        System.out.println(System.lineSeparator()+result);
    }

    /**
     * Receives each streamed chat event in order on the thread that calls chatMessages.
     */
    public interface AnswerCallback {
        void onAnswerChunk(ChatMessagesResponseBody event);
    }
}
