package se.elnolia.sea.webrasc.intsmt.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;

import se.elnolia.sea.webrasc.intsmt.StructCheck;

/**
 * A servant of HardwareMgrOperations (as webrasc.d.b's HardwareMgrImpl is) wrapped in its _Tie, connected to the ORB
 * and reached in the same ORB through object_to_string, string_to_object and HardwareMgrHelper.narrow.
 */
@Timeout(60)
class HardwareMgrTieTest
{
	/** Answers each operation with a value of its own and records which ones ran. */
	static class Servant implements HardwareMgrOperations
	{
		final List<String> calls = new ArrayList<String>();

		public int listCards(CardInfoSeqHolder cards) { calls.add("listCards"); cards.value = new CardInfo[0]; return 11; }
		public int shutdownCard(byte[] card, byte flag, boolean force, ErrorInfoSeqHolder err) { calls.add("shutdownCard"); return 12; }
		public int activateCard(byte[] card, boolean all, ErrorInfoSeqHolder err) { calls.add("activateCard"); return 13; }
		public int searchNewCards() { calls.add("searchNewCards"); return 14; }
		public int refresh() { calls.add("refresh"); return 15; }
		public int listIPUs(FacilityCardInfoSeqHolder cards, ErrorInfoHolder err) { calls.add("listIPUs"); return 16; }
		public int listSIPUs(FacilityCardInfoSeqHolder cards, ErrorInfoHolder err) { calls.add("listSIPUs"); return 17; }
		public int getAttribute(String name, AttValHolder val, ErrorInfoHolder err) { calls.add("getAttribute"); return 18; }
		public int getAttributes(String[] names, AttValSeqHolder val, ErrorInfoHolder err) { calls.add("getAttributes"); return 19; }
		public int getAllAttributes(AttValSeqHolder val, ErrorInfoHolder err) { calls.add("getAllAttributes"); return 20; }
		public int setAttribute(AttVal val, ErrorInfoHolder err) { calls.add("setAttribute"); return 21; }
		public int setAttributes(AttVal[] val, ErrorInfoSeqHolder err) { calls.add("setAttributes"); return 22; }
		public int dump(String file, boolean newFile, String[] mos, ProgressIndicator cb) { calls.add("dump"); return 23; }
		public boolean canModify() { calls.add("canModify"); return true; }
	}

	private ORB orb;
	private Servant servant;
	private HardwareMgr mgr;

	@BeforeEach
	void connect()
	{
		orb = StructCheck.orb();
		servant = new Servant();
		HardwareMgr_Tie tie = new HardwareMgr_Tie(servant);
		orb.connect(tie);
		mgr = HardwareMgrHelper.narrow(orb.string_to_object(orb.object_to_string(tie)));
	}

	@AfterEach
	void shutdown()
	{
		orb.shutdown(true);
		orb.destroy();
	}

	/** canModify is the last operation of the skeleton's table, the one an empty operation name finds. */
	@Test
	void callThroughTheStubReturnsTheServantsAnswer()
	{
		assertInstanceOf(_HardwareMgrStub.class, mgr);
		assertEquals(true, mgr.canModify());
		assertEquals(List.of("canModify"), servant.calls);
	}

	/**
	 * The operation names are hidden strings, all empty: the skeleton's table maps "" to its last operation
	 * (canModify), so every request reaches that one and the stub cannot read the reply it expects.
	 */
	@Test
	void hiddenOperationNamesSendEveryCallToTheLastOperation()
	{
		assertThrows(MARSHAL.class, () -> mgr.searchNewCards());
		assertEquals(List.of("canModify"), servant.calls);
	}
}
