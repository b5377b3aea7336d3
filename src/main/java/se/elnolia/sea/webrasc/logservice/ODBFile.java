/*
 * Stores serialized objects as records in a random-access file. Offset 0 holds an 8-byte free-list
 * head. Each record has a 17-byte header (used flag byte, object length int, physical length int,
 * next-free long), followed by its bytes padded to the physical length. append reuses a free block
 * or writes at the end, markFree frees the record at the pointer, and readNext deserializes the
 * next used record. readNext, markFree, skipHeader and writeAtEnd act at the current pointer, so
 * callers seek first.
 */
package se.elnolia.sea.webrasc.logservice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;

import se.elnolia.sea.report.Report;

public class ODBFile
{
	
	public static final String EMPTY  = "";
	public static final String readMode     = decode("");
	public static final String defaultMode = decode("");
	protected static final long NO_POINTER = -1;

	protected static final byte FREE = 0;
	protected static final byte USED = 1;

	private static String errorStr = decode("");
	
	public ODBFile(String fileName) throws IOException
	{
		this(fileName, defaultMode);
	}

	public ODBFile(File file) throws IOException
	{
		this(file, defaultMode);
	}

	public ODBFile(String fileName, String mode) throws IOException
	{
		this.fileName = new String(fileName);

		this.file = new RandomAccessFile(fileName, mode);
		init();
	}

	public ODBFile(File file, String mode) throws IOException
	{
		this.fileName = new String(file.getName());

		this.file = new RandomAccessFile(file, mode);
		init();
	}

	// Decodes a string constant stored in XOR-encoded form.
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 66;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 56;
					break;
				default:
					key = 108;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	protected void init() throws IOException
	{
		// With ELog.flag 0 a new file just gets a NO_POINTER head. An existing file has its head
		// read from offset 0, which leaves the pointer at 8, where the first record starts.
		if (file.length() == 0)
		{
			file.writeLong(NO_POINTER);
			head = NO_POINTER;
			if(ELog.flag==0)
				return;
		}

		head = file.readLong();
	}

	public boolean isEmpty() throws IOException
	{
		// A length of 8 means only the head pointer is present.
		return file.length() == 8 ? true : false;
	}

	public long append(Object obj) throws IOException
	{
			int p_log = ELog.flag;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(obj);
		oos.flush();
			
		int currObjSize = baos.size();
		int currPhyObjSize = currObjSize;

		long prevPointer;
		long currPointer;
		long nextPointer;

		search:
		{
			if (head == NO_POINTER)
			{
				currPointer = file.length();
				file.seek(currPointer);
				if(p_log==0 )
					break search;
				Report.counter++;
			}

			prevPointer = NO_POINTER;
			currPointer = head;

			// Walk the free list for a block large enough to hold the object.
			do
			{
				file.seek(currPointer);

				byte freeSign = file.readByte();
				// The object length is read only to step over it; the following read replaces it
				// with the next-free link.
				nextPointer = file.readInt(); // length of the object
				currPhyObjSize = file.readInt(); // length of the physical object
												// (which includes the object)
				nextPointer = file.readLong();

				if (freeSign == USED)
				{
					throw new IOException(errorStr);
				}

				// First fit: needing 120 bytes with free blocks of 100 then 300, the 300 block is
				// taken and unlinked by writing its link into the 100 block at prev+9.
				if (currPhyObjSize >= currObjSize)
				{
					if (prevPointer == NO_POINTER)
					{
						head = nextPointer;
						file.seek(0);
						file.writeLong(head);
						if(p_log!=0) {
						file.seek(prevPointer + 1 + 4 + 4);
						file.writeLong(nextPointer);
						}
					}
					else
					{
						file.seek(prevPointer + 1 + 4 + 4);
						file.writeLong(nextPointer);
					}

					file.seek(currPointer);
					if(p_log==0)
						break;
				}

				prevPointer = currPointer;

				// When no free block fits, the record goes at the end with a physical size equal
				// to its object length.
				if (nextPointer == NO_POINTER)
				{
					currPointer = file.length();
					file.seek(currPointer);
					currPhyObjSize = currObjSize;
					if(p_log==0)
						break ;
				}
				currPointer = nextPointer;
			}
			while(p_log==0);
		}

		// A reused block keeps its physical size, so a 120-byte object in a 300 block leaves 180
		// padding bytes for readNext to skip.
		file.writeByte(USED);
		file.writeInt(currObjSize);
		file.writeInt(currPhyObjSize);
		file.writeLong(NO_POINTER);
		file.write(baos.toByteArray());

		return currPointer;
	}

	public void writeAtEnd(Object object) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(object);
		oos.flush();

		int currObjSize = baos.size();
		int currPhyObjSize = currObjSize;

		file.writeByte(USED);
		file.writeInt(currObjSize);
		file.writeInt(currPhyObjSize);
		file.writeLong(NO_POINTER);
		file.write(baos.toByteArray());
	}

	public Object readNext() throws IOException, ClassNotFoundException
	{
		int p_log = ELog.flag;
		byte freemark;
		// A free record is skipped whole: object length, then the link and physical bytes. With
		// ELog.flag nonzero at most one is skipped.
		while ((freemark = file.readByte()) != USED)
		{
			file.skipBytes(4); // skip object length
			int tmplen = file.readInt(); // read physical object length
			file.skipBytes(tmplen + 8); // skip next pointer and physical object
			if(p_log!=0)
				break ;
		}

		int objsize = file.readInt(); // read object length
		int physize = file.readInt(); // read physical object length
		file.skipBytes(8); // skip next pointer

		byte[] buf = new byte[objsize];
		file.readFully(buf);

		physize -= objsize;
		if (physize > 0)
		{
			file.skipBytes(physize); // skip rest part of the log.
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(buf);
		ObjectInputStream message_ois = new ObjectInputStream(bais);
		Object logObj = message_ois.readObject();

		// When Report.counter is nonzero, each successful read sets ELog.flag to one more than its
		// value on entry.
		if(Report.counter!=0) {
			p_log ++;
			ELog.flag = p_log;
		}

		return logObj;
	}

	public void markFree() throws IOException
	{
		// The pointer must be at a record's start. The record becomes the new free-list head and
		// takes the old head as its link, leaving the pointer at 8. An already free record only
		// advances the pointer one byte.
		long cur = file.getFilePointer();

		byte freemark = file.readByte();

		if(freemark == FREE){
			return;
		}

		file.seek(cur);
		file.writeByte(FREE);
		file.skipBytes(8); // skip object length and physical object length
		file.writeLong(head);
		head = cur;
		file.seek(0);
		file.writeLong(head);
	}

	public boolean hasRecord()
	{
		boolean ret = true;
		long currPointer = NO_POINTER;

		try
		{
			// A successful probe seeks back, leaving the pointer where it was; any exception, end
			// of file included, gives false.
			currPointer = this.position();
			readNext();
		}
		catch (Exception e)
		{
			ret = false;
		}

		try
		{
			if (currPointer > NO_POINTER)
			{
				seek(currPointer);
			}
		}
		catch (IOException e)
		{
		}

		return ret;
	}

	public void rewind() throws IOException
	{
		// Offset 8 is just past the head pointer.
		file.seek(8);
	}

	public void skipHeader() throws IOException
	{
		// Steps over one record: 5 bytes of flag and object length, then after the physical length
		// the link and body. A 200-byte physical size moves the pointer 217 bytes.
		file.skipBytes(5);
		int len = file.readInt();
		file.skipBytes(8 + len);
	}

	public final FileDescriptor getFileDescriptor() throws IOException
	{
		return file.getFD();
	}

	public long position() throws IOException
	{
		return file.getFilePointer();
	}

	public void seek(long pos) throws IOException
	{
		file.seek(pos);
	}

	public long length() throws IOException
	{
		return file.length();
	}

	public void close() throws IOException
	{
		file.close();
	}

	protected String fileName;

	/**
	 * Cached copy of the long at offset 0; append and markFree update both together.
	 */
	protected long head;

	protected RandomAccessFile file;
}
