package se.elnolia.sea.webrasc.bpproxy.a;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

import se.elnolia.sea.a.f.IPU_Template;
import se.elnolia.sea.a.f.SIPU_Template;
import se.elnolia.sea.a.f.TrunkTemplate;

/**
 * What is known of card types and of the nodes' cards: the type of a hardware entry and the
 * conversion of the two short answer forms (type A, 35, and type B, 38) into the generic form,
 * whose sub type record (card id 0) names A (1) or B (4); and the cards each node last listed
 * (HwHandler.readCards), by the label of their unit template (IPU_Template, SIPU_Template).
 */
public final class CardExpert {
	public static final byte TYPE_A = 35;
	public static final byte TYPE_B = 38;

	private static final TrunkTemplate[] templates = { new IPU_Template(), new SIPU_Template() };
	private static final Hashtable<String, HardwareEntry[]> nodes = new Hashtable<String, HardwareEntry[]>();

	private CardExpert() {
	}

	/** Gives the entry the card type its answer reports (data byte 3). */
	public static void assignType(HardwareEntry entry) {
		entry.setType(entry.getAttr3());
	}

	/** True for a type A answer. */
	public static boolean isTypeA(int type) {
		return type == TYPE_A;
	}

	/** True for a type B answer. */
	public static boolean isTypeB(byte type) {
		return type == TYPE_B;
	}

	/** The type A answer in the generic form: its records and the sub type record 1. */
	public static byte[] toGenericA(byte[] answer) {
		return addSubtype(answer, (byte) 1);
	}

	/** The type B answer in the generic form: its records and the sub type record 4. */
	public static byte[] toGenericB(byte[] answer) {
		return addSubtype(answer, (byte) 4);
	}

	/** Gives the last records of the answer the card ids given, in order; returns the answer. */
	public static byte[] setCardIds(byte[] answer, byte[] cardIds) {
		int count = answer[HardwareEntry.COUNT_OFFSET];
		for (int i = 0; i < cardIds.length; i++) {
			answer[HardwareEntry.COUNT_OFFSET + 2 + (count - cardIds.length + i) * HardwareEntry.ENTRY_SIZE] = cardIds[i];
		}
		return answer;
	}

	/** Keeps the cards the node listed. */
	public static void setCards(String node, HardwareEntry[] cards) {
		nodes.put(node, cards);
	}

	/**
	 * The addresses of the cards that the node last listed whose type is the unit card type of a
	 * template with that label; none for a node that listed no cards.
	 */
	public static byte[] getCardIds(String node, String label) {
		HardwareEntry[] cards = nodes.get(node);
		ByteArrayOutputStream ids = new ByteArrayOutputStream();
		for (int c = 0; cards != null && c < cards.length; c++) {
			for (int t = 0; t < templates.length; t++) {
				if (templates[t].getLabel().equals(label) && contains(templates[t].getSecondary(), cards[c].getType())) {
					ids.write(cards[c].getStatus());
					break;
				}
			}
		}
		return ids.toByteArray();
	}

	private static boolean contains(byte[] types, byte type) {
		for (int i = 0; i < types.length; i++) {
			if (types[i] == type) {
				return true;
			}
		}
		return false;
	}

	private static byte[] addSubtype(byte[] answer, byte subtype) {
		if (answer.length <= HardwareEntry.COUNT_OFFSET) {
			return answer;
		}
		int end = HardwareEntry.COUNT_OFFSET + 1 + answer[HardwareEntry.COUNT_OFFSET] * HardwareEntry.ENTRY_SIZE;
		byte[] generic = new byte[end + HardwareEntry.ENTRY_SIZE];
		System.arraycopy(answer, 0, generic, 0, Math.min(end, answer.length));
		generic[HardwareEntry.COUNT_OFFSET]++;
		generic[end] = subtype;
		return generic;
	}
}
