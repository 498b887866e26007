// Stand-in for the SDK's streamed response: the events of one answer, read in order.
package darabonba.core;

import java.util.Iterator;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ResponseIterable<T> implements Iterable<T> {
    private final Iterable<T> events;

    @Override
    public Iterator<T> iterator() {
        return events.iterator();
    }
}
