package se.elnolia.sea.webrasc.bpproxy.a;

/** A board of the DECT system, by its number. */
public class DECTBoard {
	public int number;

	public DECTBoard(int number) {
		this.number = number;
	}
}
