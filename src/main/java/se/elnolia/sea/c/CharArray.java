package se.elnolia.sea.c;

import java.util.Arrays;

public class CharArray {
    private char[] buffer;
    private int count = 0;
    
    public CharArray(int initialCapacity) {
        buffer = new char[initialCapacity];
    }
    
    public CharArray() {
        this(32);
    }
    
    public CharArray(char[] chars,boolean makeCopy) {
        if (makeCopy) {
            buffer = new char[chars.length+10];
            System.arraycopy(chars,0,buffer,0,chars.length);
        }
        else {
            buffer = chars;
        }
        this.count = chars.length;
    }
    
    public CharArray(CharArray chars) {
        this(chars.toCharArray(),true);
    }
    
    private void ensureCapacity(int index,int capacityNeeded) {
        if (buffer.length <= index+capacityNeeded) {
            char[] old = buffer;
            buffer = new char[index+capacityNeeded+10];
            System.arraycopy(old,0,buffer,0,count);
        }
    }
    
    private void checkIndex(int index) {
        if (index >= count || index < 0) {
            throw new IndexOutOfBoundsException(messages[2]+index+messages[1]+count);
        }
    }
    
    public int size() {
        return count;
    }
    
    public boolean isEmpty() {
        return count == 0;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        
        if (other instanceof CharArray) {
            return Arrays.equals(toCharArray(),((CharArray)other).toCharArray());
        }
        else if (other instanceof String) {
            return Arrays.equals(toCharArray(),((String)other).toCharArray());
        }
        else if (other instanceof StringBuffer) {
            return Arrays.equals(toCharArray(),((StringBuffer)other).toString().toCharArray());
        }
        else {
            return false;
        }
    }
    
    public char[] toCharArray() {
        return copyInto(new char[count]);
    }
    
    public char[] copyInto(char[] array) {
        System.arraycopy(buffer,0,array,0,count);
        return array;
    }
    
    public void append(char ch) {
        insert(count,ch);
    }
    
    public void insert(int index,char ch) {
        if (index > count || index < 0) {
            throw new IndexOutOfBoundsException(messages[2]+index+messages[1]+count);
        }
        ensureCapacity(count,2);
        if (index < count) {
            System.arraycopy(buffer,index,buffer,index+1,count-index);
        }
        buffer[index] = ch;
        count++;
    }
    
    public void appendAll(char[] chars) {
        insertAll(count,chars);   
    }
    
    public void insertAll(int index,char[] chars) {
        if (index < count) {
            ensureCapacity(count,chars.length);
            System.arraycopy(buffer,index,buffer,index+chars.length,count-index);
            count += chars.length;
        }
        else {
            ensureCapacity(index,chars.length);
            count = index+chars.length;
        }
        System.arraycopy(chars,0,buffer,index,chars.length);
    }
    
    public void appendArray(CharArray array) {
        appendAll(array.toCharArray());
    }
    
    public void insertArray(int index,CharArray array) {
        insertAll(index,array.toCharArray());   
    }
    
    public void insertRepeated(int index,char ch,int times) {
        char[] newChars = new char[times];
        Arrays.fill(newChars,ch);
        insertAll(index,newChars);
    }
    
    public void appendRepeated(char ch,int times) {
        insertRepeated(count,ch,times);
    }
    
    public boolean contains(char ch) {
        return indexOf(ch) >= 0;
    }
    
    public boolean startsWith(CharArray str) {
        if (count < str.size()) {
            return false;
        }
        for (int i=0; i < str.size(); i++) {
            if (indexOf(str.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }
    
    public boolean startsWithChars(char[] chars) {
        if (count < chars.length) {
            return false;
        }
        for (int i=0; i < chars.length; i++) {
            if (indexOf(chars[i]) < 0) {
                return false;
            }
        }
        return true;
    }

    public void clear() {
        count = 0;
    }
    
    public char charAt(int index) {
        checkIndex(index);
        return buffer[index];
    }
    
    public char replaceAt(int index,char ch) {
        checkIndex(index);
        char old = buffer[index];
        buffer[index] = ch;
        return old;
    }
    
    public void overwrite(int index, char[] chars) {
        ensureCapacity(index,chars.length);
        System.arraycopy(chars,0,buffer,index,chars.length);
        count = index+chars.length;
    }
    
    public void overwriteArray(int index,CharArray chars) {
        overwrite(index,chars.toCharArray());
    }

    public char removeAt(int index) {
        checkIndex(index);
        char ch = buffer[index];
        int from = (index+1 > buffer.length ? index : index+1);
        System.arraycopy(buffer,from,buffer,index,buffer.length-from);
        count--;
        return ch;
    }
    
    public void delete(int startIndex,int endIndex) {
        checkIndex(startIndex);
        if (endIndex > count) {
            throw new IndexOutOfBoundsException(messages[2]+endIndex+messages[1]+count);
        }
        if (endIndex < startIndex) {
            throw new IllegalArgumentException(messages[0]);
        }
        else if (endIndex == startIndex) {
            return;   
        }
        else {
            int numToRemove = endIndex-startIndex;
            System.arraycopy(buffer,endIndex,buffer,startIndex,count-endIndex);
            count -= numToRemove;
        }
    }

    public int indexOf(char ch) {
        if (isEmpty()) { return -1; }
        for (int i=0; i < count; i++) {
            if (buffer[i] == ch) {
                return i;
            }
        }
        return -1;
    }
    public int indexOfFrom(char ch,int startIndex) {
        checkIndex(startIndex);
        if (isEmpty()) { return -1; }
        for (int i=startIndex; i < count; i++) {
            if (buffer[i] == ch) {
                return i;
            }
        }
        return -1;
    }

    public int lastIndexOf(char ch) {
        if (isEmpty()) { return -1; }
        for (int i=count-1; i >= 0; i--) {
            if (buffer[i] == ch) {
                return i;   
            }
        }
        return -1;
    }
    
    public int lastIndexOfFrom(char ch,int startIndex) {
        checkIndex(startIndex);
        if (isEmpty()) { return -1; }
        for (int i=startIndex; i >= 0; i--) {
            if (buffer[i] == ch) {
                return i;   
            }
        }
        return -1;
    }
    
    public CharArray substring(int startIndex,int endIndex) {
        checkIndex(startIndex);
        checkIndex(endIndex);
        if (endIndex < startIndex) {
            throw new IllegalArgumentException(messages[0]);
        }
        char[] chars = new char[endIndex-startIndex+1];
        System.arraycopy(buffer,startIndex,chars,0,endIndex-startIndex+1);
        return new CharArray(chars,false);
    }
    
    @Override
    public String toString() {
        if (count == 0) {
            return ""; //$NON-NLS-1$
        }
        return new String(buffer,0,count);
    }
    
    public CharArray appendString(String str) {
        appendAll(str.toCharArray());
        return this;    
    }
    

    private static String[] messages = new String[3];
    // decodes the message strings, each char xor'ed with a key cycling every five positions
    static {
        char key;
        int pos;
        char[] data = "".toCharArray(); //$NON-NLS-1$
        for (pos=0; pos < data.length; pos++) {
            switch (pos % 5) {
            case 0:
                key = '\u0016';
                break;
            case 1:
                key = '\u000e';
                break;
            case 2:
                key = '\u0062';
                break;
            case 3:
                key = '\u0014';
                break;
            default:
                key = '\u0065';
                break;
            }
            data[pos] ^= key;
        }
        messages[0] = new String(data).intern();
        data = "".toCharArray(); //$NON-NLS-1$
        for (pos=0; pos < data.length; pos++) {
            switch (pos % 5) {
            case 0:
                key = '\u0016';
                break;
            case 1:
                key = '\u000e';
                break;
            case 2:
                key = '\u0062';
                break;
            case 3:
                key = '\u0014';
                break;
            default:
                key = '\u0065';
                break;
            }
            data[pos] ^= key;
        }
        messages[1] = new String(data).intern();
        data = "".toCharArray(); //$NON-NLS-1$
        for (pos=0; pos < data.length; pos++) {
            switch (pos % 5) {
            case 0:
                key = '\u0016';
                break;
            case 1:
                key = '\u000e';
                break;
            case 2:
                key = '\u0062';
                break;
            case 3:
                key = '\u0014';
                break;
            default:
                key = '\u0065';
                break;
            }
            data[pos] ^= key;
        }
        messages[2] = new String(data).intern();
    }

}
