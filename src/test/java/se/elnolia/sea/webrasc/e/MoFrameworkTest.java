/*
 * Drives the MO class framework through its singletons. The factory defines classes under a
 * namespace and creates named instances, MoRoot holds the top-level instances and resolves
 * bar-separated distinguished names, and MoClassDirectoryImpl routes "namespace|class" names to a
 * registered factory. Both tests use the same singleton factory and root, so their top names
 * differ (node1, top). The namespace is set back to pbx after it has been cleared.
 */
package se.elnolia.sea.webrasc.e;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import se.elnolia.sea.webrasc.intsmt.config.AttVal;

class MoFrameworkTest {

	/** An MO class as the PBX model writes them: a subclass that sets its own fields. */
	public static class CardMO extends MoClassInstanceImpl {
		public CardMO() {
			// Setting type in the constructor is what makes getType on a tCard instance report 7.
			type = 7;
		}
	}

	@Test
	void factoryBuildsTheInstanceTreeAsTheSystemMODoes() throws Exception {
		MoClassFactoryImpl factory = MoClassFactoryImpl.getInstance();
		MoRoot root = MoRoot.getInstance();
		factory.setNamespace("pbx");
		factory.defineClass("tSystem", MoClassInstanceImpl.class.getName());
		factory.defineClassWithFlags("tCard", 2, CardMO.class.getName());

		MoClassInstance system = factory.createInstance("tSystem", "node1");
		root.addChild(system);
		MoClassInstance card = factory.createInstance("tCard", "card1");
		system.addChild(card);
		// The third argument is the parent's distinguished name. The factory attaches port1 under
		// card1 itself, whereas card1 needed an explicit addChild.
		MoClassInstance port = factory.createInstance("tCard", "port1", "node1|card1");

		assertSame(card, port.getParent());
		assertEquals("node1|card1|port1", port.getDistinguishedName());
		assertSame(port, root.findInstance("node1|card1|port1"));
		assertSame(port, root.lookupInstance("port1"));
		assertSame(port, system.getRelative("card1|port1"));
		assertSame(system, port.getRootInstance());
		assertArrayEquals(new MoClassInstance[] { card }, system.getChildren());
		// getInstances walks all descendants (card, then port), while getChildren lists direct
		// children only.
		assertArrayEquals(new MoClassInstance[] { card, port }, system.getInstances());
		assertEquals(7, card.getType());
		AttVal[] ids = system.getIdAttributes();
		assertEquals("tCard", ids[1].name);
		assertEquals("port1", ids[1].value);
		assertSame(system, root.getChild("node1"));

		MoClassDirectoryImpl.getInstance().addFactory("pbx", factory);
		// The directory splits "pbx|tCard" at the bar, hands it to the factory registered under
		// pbx, and places card2 under node1.
		MoClassInstance viaDirectory = MoClassDirectoryImpl.getInstance().createInstance("pbx|tCard", "card2", "node1");
		assertEquals("tCard", viaDirectory.getClassName());
		assertSame(system, viaDirectory.getParent());
	}

	@Test
	void unknownClassesDuplicatesAndMissingParentsAreRefused() throws Exception {
		MoClassFactoryImpl factory = MoClassFactoryImpl.getInstance();
		factory.setNamespace("pbx");
		factory.defineClass("tLeaf", MoClassInstanceImpl.class.getName());
		MoClassInstance top = factory.createInstance("tLeaf", "top");
		MoRoot.getInstance().addChild(top);

		// Each refusal has its own code: unknown class 1, a class that is no MO instance 3,
		// redefinition 2, missing parent 8.
		assertEquals(MibException.ERROR_1, assertThrows(MibException.class,
				() -> factory.createInstance("tUnknown", "x")).getCode());
		assertEquals(MibException.ERROR_3, assertThrows(MibException.class,
				() -> factory.defineClass("tString", String.class.getName())).getCode());
		assertEquals(MibException.ERROR_2, assertThrows(MibException.class,
				() -> factory.defineClass("tLeaf", MoClassInstanceImpl.class.getName())).getCode());
		assertEquals(MibException.ERROR_8, assertThrows(MibException.class,
				() -> factory.createInstance("tLeaf", "x", "nowhere")).getCode());

		factory.createInstance("tLeaf", "dup", "top");
		// A second "dup" under the same parent is refused, and the failed create leaves top with
		// its one child.
		assertEquals(MibException.ERROR_9, assertThrows(MibException.class,
				() -> factory.createInstance("tLeaf", "dup", "top")).getCode());
		assertEquals(1, top.getChildren().length);
		// The same duplicate rule holds at the root, where top is already registered.
		assertEquals(MibException.ERROR_9, assertThrows(MibException.class,
				() -> MoRoot.getInstance().addChild(factory.createInstance("tLeaf", "top"))).getCode());

		// An unregistered namespace in a directory name gives code 5.
		assertEquals(MibException.ERROR_5, assertThrows(MibException.class,
				() -> MoClassDirectoryImpl.getInstance().createInstance("nons|tLeaf", "x")).getCode());
		// The finally block restores pbx because the factory is shared with the other test.
		factory.setNamespace(null);
		try {
			assertEquals(MibException.ERROR_4, assertThrows(MibException.class,
					() -> factory.createInstance("tLeaf", "x")).getCode());
		} finally {
			factory.setNamespace("pbx");
		}
	}
}
