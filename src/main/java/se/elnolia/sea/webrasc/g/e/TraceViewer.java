package se.elnolia.sea.webrasc.g.e;

import se.elnolia.sea.webrasc.trace.mediator.TraceMediator;

/**
 * Lets callers render a mediator's trace as text without knowing the implementing class.
 */
public interface TraceViewer {
    // Builds a textual view of the trace held by the given mediator.
    String a(TraceMediator mediator);
}
