package se.elnolia.sea.webrasc.smtool.forms.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The rule the wizards' list rests on: a level's list merged with its parent level's (Wizards.getList). */
class WizListTest {
	private static WizList list(String... titles) {
		WizList list = new WizList(null);
		for (String title : titles) {
			list.add(new WizListEntry(null, null, title, title + ".wiz"), null);
		}
		return list;
	}

	@Test
	void aTitleBothListsHoldIsMergedOnce() {
		String titles = "";
		for (WizListEntry e = list("A", "C").merge(list("A", "B", "C")).head; e != null; e = e.next) {
			titles += e.title + " ";
		}
		assertEquals("A B C ", titles);
	}
}
