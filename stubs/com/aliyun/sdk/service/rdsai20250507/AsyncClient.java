// Stand-in for the RDS AI service and its client. No network: every client in the process shares
// one in-memory store of agents, kept in creation order, so agents outlive the client that made
// them. A failed call ends its future exceptionally. Chat runs no model: it streams a text made
// from the agent's name and the query.
package com.aliyun.sdk.service.rdsai20250507;

import com.aliyun.sdk.service.rdsai20250507.models.*;
import com.aliyun.sdk.service.rdsai20250507.models.ListCustomAgentResponseBody.Data;
import darabonba.core.ResponseIterable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public class AsyncClient implements AutoCloseable {
    private static final Map<String, Data> AGENTS = new LinkedHashMap<>();
    private static final int CHUNK_LENGTH = 8;

    public static DefaultAsyncClientBuilder builder() {
        return new DefaultAsyncClientBuilder();
    }

    public CompletableFuture<CreateCustomAgentResponse> createCustomAgent(CreateCustomAgentRequest request) {
        // Unlike the SDK client, which sends the request to the service, this runs create on the
        // calling thread before returning; an exception from create comes back as an exceptionally
        // completed future, not thrown here.
        return CompletableFuture.completedFuture(request).thenApply(AsyncClient::create);
    }

    public CompletableFuture<UpdateCustomAgentResponse> updateCustomAgent(UpdateCustomAgentRequest request) {
        return CompletableFuture.completedFuture(request).thenApply(AsyncClient::update);
    }

    public CompletableFuture<ListCustomAgentResponse> listCustomAgent(ListCustomAgentRequest request) {
        return CompletableFuture.completedFuture(request).thenApply(AsyncClient::list);
    }

    public CompletableFuture<DeleteCustomAgentResponse> deleteCustomAgent(DeleteCustomAgentRequest request) {
        return CompletableFuture.completedFuture(request).thenApply(AsyncClient::delete);
    }

    public ResponseIterable<ChatMessagesResponseBody> chatMessagesWithResponseIterable(ChatMessagesRequest request) {
        String text = agent(request.getInputs().getCustomAgentId()).getName() + " received: " + request.getQuery();
        List<ChatMessagesResponseBody> events = new ArrayList<>();
        // The text is cut into pieces of at most eight characters: a 20-character text gives
        // pieces of 8, 8 and 4, then one message_end event with a null answer.
        for (int start = 0; start < text.length(); start += CHUNK_LENGTH) {
            events.add(new ChatMessagesResponseBody("message", text.substring(start, Math.min(text.length(), start + CHUNK_LENGTH))));
        }
        events.add(new ChatMessagesResponseBody("message_end", null));
        return new ResponseIterable<>(events);
    }

    @Override
    public void close() {
        // Nothing to release: the store belongs to the process, not to the client.
    }

    private static synchronized CreateCustomAgentResponse create(CreateCustomAgentRequest request) {
        if (request.getName() == null || request.getName().isEmpty()) {
            throw new IllegalArgumentException("The agent name is required");
        }
        Data agent = new Data(UUID.randomUUID().toString(), request.getName(), request.getSystemPrompt(), request.getEnableTools(), request.getTools());
        AGENTS.put(agent.getId(), agent);
        return new CreateCustomAgentResponse(agent);
    }

    private static synchronized UpdateCustomAgentResponse update(UpdateCustomAgentRequest request) {
        Data old = agent(request.getCustomAgentId());
        Data agent = new Data(old.getId(), old.getName(), request.getSystemPrompt(), request.getEnableTools(), request.getTools());
        AGENTS.put(agent.getId(), agent);
        return new UpdateCustomAgentResponse(agent);
    }

    private static synchronized ListCustomAgentResponse list(ListCustomAgentRequest request) {
        List<Data> page = AGENTS.values().stream()
                .skip((request.getPageNumber() - 1) * request.getPageSize())
                .limit(request.getPageSize())
                .collect(Collectors.toList());
        return new ListCustomAgentResponse(new ListCustomAgentResponseBody(page));
    }

    private static synchronized DeleteCustomAgentResponse delete(DeleteCustomAgentRequest request) {
        AGENTS.remove(agent(request.getCustomAgentId()).getId());
        return new DeleteCustomAgentResponse(new DeleteCustomAgentResponse.Body("Agent " + request.getCustomAgentId() + " deleted"));
    }

    private static synchronized Data agent(String customAgentId) {
        Data agent = AGENTS.get(customAgentId);
        if (agent == null) {
            throw new IllegalArgumentException("No agent has the id " + customAgentId);
        }
        return agent;
    }
}
