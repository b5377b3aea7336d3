/*
 * Each test starts a StandInPbx with cards at positions 2, 3 and 4 and builds the node tables in
 * the test database. It then registers a node through ConfigAgentImpl, connects it and keeps its
 * BPRoot; afterward it disconnects the node and closes the PBX. The hardware test drives
 * HardwareMgrImpl directly over the node's hardware MO and compares each action with the PBX's
 * card states. The IPU test fetches servants by MO name through getMO and narrows them. Rows put
 * into card 3's tables before the calls are what the IPU servant reads back.
 */
package se.elnolia.sea.webrasc.d.b;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.omg.CORBA.NO_IMPLEMENT;

import pbx.StandInPbx;
import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.b.TestDatabase;
import se.elnolia.sea.webrasc.bpproxy.a.CardExpert;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.intsmt.config.CardInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.HardwareMgr;
import se.elnolia.sea.webrasc.intsmt.config.HardwareMgrHelper;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenance;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenanceHelper;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.SipAccountTableSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.SipAccountTableStatus;
import se.elnolia.sea.webrasc.intsmt.config.SipProviderTableSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.SipRegTable;
import se.elnolia.sea.webrasc.intsmt.secadmin.ProfileRec;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * The cards and IP units of a node (release 14) that a session's ConfigAgent connected on the
 * stand-in PBX, through their servants in-process as the ConfigAgent hands them out:
 * HardwareMgrImpl over the node's hardware MO, IPUMaintenanceImpl over an IPU's IPUMO below the
 * IPU manager that the node made.
 */
class CardServantsTest {
	private final UserProfile user = new UserProfile("ann", new ProfileRec[0]);
	private final ConfigAgentImpl agent = new ConfigAgentImpl(user, new AgentImpl("s", user));
	private StandInPbx pbx;
	private BPRoot root;

	@BeforeEach
	void connect() throws Exception {
		pbx = new StandInPbx("password=33333", "ipu=0", "card=2:1:DIGITAL", "card=3:14:IPU", "card=4:13:SIPU");
		// Card 5 is put on the PBX, but it shows up in listCards only after searchNewCards.
		pbx.cards().putCard(5, 1, "NEW", new byte[] { 0, 1, 16, 2, 8 }, false);
		TestDatabase.use();
		// Only the node tables are needed here, built with the helper and schema path from
		// ConfigAgentImplTest.
		ConfigAgentImplTest.makeTables(ConfigAgentImplTest.NODES);
		agent.addNewPM("node", 14, 1, new NodeRecHolder());
		agent.setNodeSerial("node", ConfigAgentSessionTest.Session.record(5, pbx.port("ipu"), ""));
		// Everything below depends on this connection succeeding, because root and the MOs come
		// from the connected node.
		assertEquals(0, agent.connect("node", "", null, new ErrorInfoHolder()));
		root = agent.getNode("node");
	}

	@AfterEach
	void close() {
		agent.disconnect("node");
		pbx.close();
	}

	@Test
	@Timeout(60)
	void hardwareManager() {
		HardwareMgrImpl hw = new HardwareMgrImpl(root.getHwMo(), true);
		CardInfoSeqHolder cards = new CardInfoSeqHolder();
		assertEquals(0, hw.listCards(cards));
		// Three cards are listed before the search. The first is the DIGITAL card at position 2
		// with type 1, and the third has type 13, the SIPU at position 4.
		assertEquals(3, cards.value.length);
		assertEquals("DIGITAL", cards.value[0].name);
		assertEquals("2", cards.value[0].position);
		assertEquals(1, cards.value[0].type);
		assertEquals(13, cards.value[2].type);

		ErrorInfoSeqHolder errors = new ErrorInfoSeqHolder();
		// Shutting card 2 down sets its PBX state to 1, which listCards reports as status 1.
		// Activating it sets the state back to 0 and leaves the error list empty.
		assertEquals(0, hw.shutdownCard(new byte[] { 2 }, (byte) 0, false, errors));
		assertEquals(1, pbx.cards().state(2));
		hw.listCards(cards);
		assertEquals(1, cards.value[0].status);
		assertEquals(0, hw.activateCard(new byte[] { 2 }, false, errors));
		assertEquals(0, pbx.cards().state(2));
		assertEquals(0, errors.value.length);

		// a card the PBX does not hold: its code, 37
		assertEquals(1, hw.shutdownCard(new byte[] { 9 }, (byte) 0, false, errors));
		// shutdownCard returns 1 for the unknown card 9, and its error entry carries the code.
		assertEquals(37, errors.value[0].code);

		// After the search the fourth entry is card 5, which was added in connect.
		assertEquals(0, hw.searchNewCards());
		hw.listCards(cards);
		assertEquals(4, cards.value.length);
		assertEquals("NEW", cards.value[3].name);

		// the SIPU upgrade's lookup of the node's IP unit cards (the templates' labels are hidden, "")
		assertArrayEquals(new byte[] { 3, 4 }, CardExpert.getCardIds("node", ""));
	}

	@Test
	@Timeout(60)
	void ipuMaintenance() throws Exception {
		// The tables 0x10 to 0x13 of card 3 feed the gateway, extension, SIP account and SIP
		// provider reads below, with every field given as text.
		pbx.cards().putRow(3, 0x10, "1", "gw1", "5060", "30", "0", "trunk");
		pbx.cards().putRow(3, 0x11, "1", "phone1", "127.0.0.1", "2", "1", "1", "2.1", "201", "desk", "00:01");
		pbx.cards().putRow(3, 0x11, "2", "phone2", "127.0.0.1", "1", "2", "0", "1.0", "202", "hall", "00:02");
		pbx.cards().putRow(3, 0x12, "0", "bob", "203", "prov", "0");
		pbx.cards().putRow(3, 0x13, "1", "prov", "reg", "proxy", "example", "5060");
		// the IPU through the node's IPU manager (its IPUMO made as the IPUs are listed); no SIPU
		// manager before release 18
		ManagedObjectHolder mo = new ManagedObjectHolder();
		assertEquals(0, agent.getMO("node|HWMO", mo));
		HardwareMgr hw = HardwareMgrHelper.narrow(mo.value);
		FacilityCardInfoSeqHolder units = new FacilityCardInfoSeqHolder();
		// Exactly one IPU is listed, card 3. The SIPU list is empty on this release.
		assertEquals(0, hw.listIPUs(units, new ErrorInfoHolder()));
		assertEquals(1, units.value.length);
		assertEquals(3, units.value[0].cardNumber);
		assertEquals(0, hw.listSIPUs(units, new ErrorInfoHolder()));
		assertEquals(0, units.value.length);
		// The IPU's MO name is the node, the manager and the card number joined with bars; it is
		// valid only after listIPUs has made the IPUMO.
		assertEquals(0, agent.getMO("node|IPUManagerMO|3", mo));
		IPUMaintenance ipu = IPUMaintenanceHelper.narrow(mo.value);

		IpeXInfoSeqHolder ipes = new IpeXInfoSeqHolder();
		// Without filters both extension rows come back in row order, and the number text 202 is
		// read as phone2's questionId. With both flags set, only phone1 remains, whose field after
		// the address is 2.
		assertEquals(0, ipu.getIpeXTable(false, false, ipes));
		assertEquals(2, ipes.value.length);
		assertEquals("phone2", ipes.value[1].name);
		assertEquals(202, ipes.value[1].questionId);
		assertEquals(0, ipu.getIpeXTable(true, true, ipes));
		assertEquals(1, ipes.value.length, "the SIP extensions (flag 2)");
		assertEquals("phone1", ipes.value[0].name);

		EXGWInfoSeqHolder gateways = new EXGWInfoSeqHolder();
		// The gateway row's fourth field, 30, becomes channelCount.
		assertEquals(0, ipu.getEXGWTable(gateways));
		assertEquals("gw1", gateways.value[0].name);
		assertEquals(30, gateways.value[0].channelCount);

		// Registering extension 201 adds an account after the one already in table 0x12. On
		// read-back it has address 201, provider prov and the accepted state.
		assertEquals(0, ipu.registerSipAccount(new SipRegTable[] { new SipRegTable(201, "alice") }, 0));
		SipAccountTableSeqHolder accounts = new SipAccountTableSeqHolder();
		assertEquals(0, ipu.getSipAccountTable(true, accounts, 0));
		assertEquals("bob", accounts.value[0].user);
		assertEquals("alice", accounts.value[1].user);
		assertEquals("201", accounts.value[1].address);
		assertEquals("prov", accounts.value[1].provider);
		assertEquals(SipAccountTableStatus._enum_sipaccountrowstatus_accepted, accounts.value[1].state.value());
		SipProviderTableSeqHolder providers = new SipProviderTableSeqHolder();
		assertEquals(0, ipu.getSipProviderTable(true, providers));
		// The provider row's third field, reg, is read as the registrar.
		assertEquals("reg", providers.value[0].registrar);

		// This servant throws CORBA's NO_IMPLEMENT for setDHCPstate.
		assertThrows(NO_IMPLEMENT.class, () -> ipu.setDHCPstate(true, true));
	}
}
