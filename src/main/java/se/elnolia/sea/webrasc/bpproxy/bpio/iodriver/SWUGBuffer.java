/*
 * Collects bytes from put calls into one queue and hands them all back, emptied, from
 * getByteArray; each method is synchronized on the instance, so a put and a drain on different
 * threads never interleave.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.util.LinkedList;

public class SWUGBuffer
{
    private boolean open;
    private LinkedList byte_queue=new LinkedList();

    public synchronized void put(byte[] data){
       // A null chunk is logged and ignored, and the queue is left unchanged.
       if(data==null){
         System.out.println("NULL RECEICVED FROM ASB 150 02  ???????? !!!!!!!");
         return;
       }
       for(int i=0;i<data.length;i++)
         byte_queue.add(new Byte(data[i]));
    }
    /**
     * This always returns null, whatever the timeout.
     */
    public synchronized Object get(int timeout) throws Exception {
       return null;
    }
    public synchronized byte[] getByteArray() {
          int msg_length = byte_queue.size();
          byte[] stream = new byte[byte_queue.size()];
          for(int j=0;j<msg_length;j++)
            stream[j]=((Byte)byte_queue.get(j)).byteValue();

         // The queue is emptied after copying, so each byte is returned once.
         byte_queue.clear();
        return stream;
    }
    public synchronized void release(){

    }
}
