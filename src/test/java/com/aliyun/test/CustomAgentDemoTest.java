/*
 * Tests CustomAgentDemo against the in-memory AsyncClient, whose agent store is static and so
 * shared by every test and client in the JVM. Each test uses names no other test uses and deletes
 * its agents again, so lookups by name see only its own. The last two tests run main itself and
 * check its printed output or its failure.
 */
package com.aliyun.test;

import static org.junit.Assert.*;

import com.aliyun.sdk.service.rdsai20250507.models.ChatMessagesRequest;
import com.aliyun.sdk.service.rdsai20250507.models.ChatMessagesResponseBody;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.junit.Test;

public class CustomAgentDemoTest {
    private final CustomAgentDemo demo = new CustomAgentDemo();

    @Test
    public void findsEachAgentByExactName() throws Exception {
        String first = demo.createCustomAgent("find-a", "prompt a", false, List.of());
        String second = demo.createCustomAgent("find-b", "prompt b", false, List.of());
        assertEquals("prompt a", demo.getCustomAgent("find-a").getSystemPrompt());
        assertEquals("prompt b", demo.getCustomAgent("find-b").getSystemPrompt());
        // Lookup by name is case-sensitive: "Find-a" differs from "find-a" only in case, yet gives
        // null.
        assertNull(demo.getCustomAgent("Find-a"));
        demo.deleteCustomAgent(first);
        demo.deleteCustomAgent(second);
    }

    @Test
    public void updateChangesOnlyThatAgentsPrompt() throws Exception {
        String updated = demo.createCustomAgent("update-a", "old", true, List.of("t"));
        String other = demo.createCustomAgent("update-b", "other", true, List.of("t"));
        // An update keeps the agent's id, so the same id comes back.
        assertEquals(updated, demo.updateCustomAgent(updated, "new", true, List.of("t")));
        assertEquals("new", demo.getCustomAgent("update-a").getSystemPrompt());
        assertEquals("other", demo.getCustomAgent("update-b").getSystemPrompt());
        demo.deleteCustomAgent(updated);
        demo.deleteCustomAgent(other);
    }

    @Test
    public void chatHandsEveryEventToTheCallbackInOrder() throws Exception {
        String id = demo.createCustomAgent("chat", "p", false, List.of());
        List<ChatMessagesResponseBody> events = new ArrayList<>();
        demo.chatMessages("which instances expire soon", null, inputs(id), events::add);
        demo.deleteCustomAgent(id);
        // The stub ends each stream with a message_end event whose answer is null. Here the text
        // is "chat received: which instances expire soon", 42 characters, sent as six pieces of up
        // to eight, so more than one event remains.
        ChatMessagesResponseBody last = events.remove(events.size() - 1);
        assertNull(last.getAnswer());
        assertTrue(events.size() > 1);
        StringBuilder answer = new StringBuilder();
        events.forEach(event -> answer.append(event.getAnswer()));
        assertTrue(answer.toString().endsWith("which instances expire soon"));
    }

    @Test
    public void deletedAgentIsNotFound() throws Exception {
        String id = demo.createCustomAgent("delete", "p", false, List.of());
        assertTrue(demo.deleteCustomAgent(id).contains(id));
        assertNull(demo.getCustomAgent("delete"));
    }

    @Test
    public void refusesEmptyNameAndUnknownAgent() throws Exception {
        // The empty name fails inside the stub's future, which the test expects to reach it as an
        // ExecutionException. The unknown id fails on the chat call itself with an
        // IllegalArgumentException.
        assertThrows(ExecutionException.class, () -> demo.createCustomAgent("", "p", false, List.of()));
        assertThrows(RuntimeException.class, () -> demo.chatMessages("q", null, inputs("no-such-id"), event -> { }));
    }

    @Test
    public void mainPrintsTheAnswerThenTheDeleteResult() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The finally restores the real stream even if main throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            CustomAgentDemo.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // split drops the empty string after the last separator, so two printed lines give exactly
        // two entries.
        String[] lines = printed.toString("UTF-8").split(System.lineSeparator());
        assertEquals(2, lines.length);
        assertTrue(lines[0].endsWith("查询北京地域有哪些实例即将到期"));
        assertTrue(lines[1].contains("deleted"));
        assertNull(demo.getCustomAgent("copilot-agent"));
    }

    @Test
    public void mainDeletesItsAgentWhenItIsNotOnTheFirstPage() throws Exception {
        List<String> others = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Agents are listed in creation order, so the agent main creates comes 31st, after
            // these 30.
            others.add(demo.createCustomAgent("other-" + i, "p", false, List.of()));
        }
        // main is expected to fail here, yet the check below still requires its agent to be gone.
        assertThrows(RuntimeException.class, () -> CustomAgentDemo.main(new String[0]));
        for (String id : others) {
            demo.deleteCustomAgent(id);
        }
        assertNull(demo.getCustomAgent("copilot-agent"));
    }

    private static ChatMessagesRequest.Inputs inputs(String customAgentId) {
        return ChatMessagesRequest.Inputs.builder().customAgentId(customAgentId).build();
    }
}
