// Stand-in for the SDK's iterator over streamed events.
package darabonba.core;

import java.util.Iterator;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ResponseIterator<T> implements Iterator<T> {
    private final Iterator<T> events;

    @Override
    public boolean hasNext() {
        return events.hasNext();
    }

    @Override
    public T next() {
        return events.next();
    }
}
