package se.elnolia.sea.webrasc.trace.mediator;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.g.c.DataField;
import se.elnolia.sea.webrasc.g.c.TraceDecoder;

class TraceMediatorTest {

	@Test
	void bitStringShowsTheMaskedBitsOfAField() {
		// The class loads (its hidden string is empty); the fillers for unmasked bits are hidden
		// too, so only the masked bits show.
		assertEquals("011", TraceMediator.toBitString(new DataField(1, 0, 0x35, 0x70)));
		DataField head = TraceDecoder.newField(1, 0, -1, 0xFF);
		DataField next = TraceDecoder.newField(1, 1, 0x41, 0xFF);
		head.setNext(next);
		assertEquals("", TraceMediator.toBitString(next));
	}
}
