/*
 * Stand-in for a real PBX (no exchange can be had here): the list of the exchange's boards.
 */
package pbx;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The boards (adapter code D4): the board list request (01, no data) is answered, for each board,
 * with its index, its state (1 active: the first board; 0 standing by), its FTP port (2 bytes), its
 * address (127.0.0.1) and its name, each of these a length byte and the text.
 */
final class BoardList implements AsbAdapter
{
	private final StandInPbx pbx;
	private final List<Board> boards = new ArrayList<Board>();

	BoardList(StandInPbx pbx)
	{
		this.pbx = pbx;
	}

	public int code()
	{
		return 0xD4;
	}

	/** A new board named so, its files in the folder (null: a new temporary one). */
	synchronized Board add(String name, File folder) throws Exception
	{
		Board board = new Board(pbx, boards.size() + 1, name, folder);
		boards.add(board);
		return board;
	}

	public synchronized byte[] serve(int opCode, byte[] data)
	{
		if (opCode != 1)
			return new byte[] { 0x01 };
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		answer.write(0x80);
		for (int i = 0; i < boards.size(); i++)
			answer.writeBytes(boards.get(i).record(i == 0));
		pbx.note("board list: " + boards.size() + " boards");
		return answer.toByteArray();
	}
}
