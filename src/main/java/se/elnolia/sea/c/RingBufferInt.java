package se.elnolia.sea.c;

import java.util.Arrays;

public class RingBufferInt
{
   private int[] buffer;        // int[] de lagra vardena i.
   private int head=0; // Indexet dar forsta vardet finns att plocka ut.
   private int tail=0; // Indexet dar nasta vardet ska skrivas in.
   private final static String errorMessage=decode("");


   /**
    * Avkodar en XOR-kodad strang.
    * @param encoded Den kodade strangen.
    * @return Den avkodade strangen.
    */
   private static String decode(String encoded)
   {
      char[] chars = encoded.toCharArray();
      for(int i=0; i<chars.length; ++i)
      {
         int key;
         switch(i % 5)
         {
            case 0: key = 82; break;
            case 1: key = 46; break;
            case 2: key = 50; break;
            case 3: key = 118; break;
            default: key = 54; break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }


   /**
    * Skapar en ringbuffert for int-varden.
    * @param size Antal varden som ska ha plats i bufferten.
    */
   public RingBufferInt(int size)
   {
      buffer = new int[size];
   }


   /**
    * Skapar en ringbuffert for int-varden.<br>
    * Storleken ar 32.
    */
   public RingBufferInt()
   {
      this(32);
   }


   /**
    * Tommer/rensar bufferten. Alla varden ar nu 0 (noll) och indexreferenserna
    * ar aterstalda.
    */
   public synchronized void clear()
   {
      head = tail = 0;
      Arrays.fill(buffer, 0);
   }


   /**
    * @return Finns det nagot i bufferten eller ar den tom?
    */
   public synchronized boolean isEmpty()
   { return head == tail; }


   private int nextIndex(int index)
   { return (index + 1 >= buffer.length) ? 0 : index + 1; }


   /**
    * Stoppar in ett varde i bufferten.<br>
    * Ar bufferten full vantar metoden upp till en sekund pa att plats frigors.
    * @param n Det int-varde som ska stoppas in.
    * @throws IndexOutOfBoundsException Om bufferten fortfarande ar full efter
    * vantan.
    */
   public synchronized void put(int n) throws IndexOutOfBoundsException
   {
      if(nextIndex(tail) == head)
      {
         notifyAll();
         try
         { wait(1000); }
         catch(InterruptedException ieX) {}
         if(nextIndex(tail) == head)
            throw new IndexOutOfBoundsException(errorMessage);
      }
      buffer[tail] = n;
      tail = nextIndex(tail);
      notify();
   }


   /**
    * Tar ut ett varde ur bufferten.
    * @param timeout Antal vantecykler (600 ms vardera) som metoden vantar
    * pa ett varde medan bufferten ar tom.
    * @return Det forsta vardet i bufferten, eller -1 om bufferten fortfarande
    * ar tom.<br>
    * Uttagna varden lamnas bakom som 0-varden.
    */
   public synchronized int take(int timeout)
   {
      while(isEmpty() && timeout-- > 0)
      {
         try
         { wait(600); }
         catch(InterruptedException ieX) {}
      }
      if(isEmpty()) // Timeout och fortfarande tom => return -1.
         return -1;
      int retVal = buffer[head];
      buffer[head] = 0;
      head = nextIndex(head);
      return retVal;
   }
}
