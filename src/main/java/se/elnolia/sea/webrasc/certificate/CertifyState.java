package se.elnolia.sea.webrasc.certificate;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class CertifyState
{
    int version;
    long lastUpdate;
    long expiry;
    short flags;
    int count;
    boolean enabled;
    long lastCheck;
    long nextCheck;
    int retryCount;
    
    byte [] payload;
    byte [] signature;
    
    private final Certify certify;
    
    private static String [] strings = new String []
    {
        decryptString ("".toCharArray ())
        , decryptString ("".toCharArray ())
        , decryptString ("".toCharArray ())
    };
    
    CertifyState (Certify c, boolean skipSecretLoad) throws CertifyException
    {
        certify = c;
        if (!skipSecretLoad) {
            load ();
        }
    }
    
    CertifyState load () throws CertifyException
    {
        File file = new File (Certify.getBaseDirectory () + strings [0]);
        CertifyStream s = certify.openSecureReader (file);
        ObjectInputStream i = s.input;
        
        try {
            version = i.readInt ();
            lastUpdate = i.readLong ();
            expiry = i.readLong ();
            flags = i.readShort ();
            count = i.readInt ();
            
            payload = s.readBytes ();
            
            enabled = i.readBoolean ();
            lastCheck = i.readLong ();
            nextCheck = i.readLong ();
            retryCount = i.readInt ();
            
            signature = s.readBytes ();
            
            s.close ();
        } catch (IOException e) {
            e.printStackTrace ();
            new CertifyError (strings [2] + e.getMessage ());
        }
        return this;
    }
    
    void save () throws CertifyException
    {
        File file = new File (Certify.getBaseDirectory () + strings [0]);
        CertifyStream s = certify.openSecureWriter (file);
        ObjectOutputStream out = s.output;
        
        try {
            out.reset ();
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 1191, strings [1]);
        }
        
        try {
            out.writeInt (3);
            out.writeLong (lastUpdate);
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 1192, strings [1]);
        }
        
        try {
            out.writeLong (expiry);
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 1193, strings [1]);
        }
        
        try {
            out.writeShort (flags);
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 1194, strings [1]);
        }
        
        try {
            out.writeInt (count);
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 1195, strings [1]);
        }
        
        try {
            s.writeBytes (payload);
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 1197, strings [1]);
        }
        
        try {
            out.writeBoolean (enabled);
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 1198, strings [1]);
        }
        
        try {
            out.writeLong (lastCheck);
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 1199, strings [1]);
        }
        
        try {
            out.writeLong (nextCheck);
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 11910, strings [1]);
        }
        
        try {
            out.writeInt (retryCount);
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 11911, strings [1]);
        }
        
        try {
            out.flush ();
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 11914, strings [1]);
        }
        
        try {
            s.writeBytes (signature);
        } catch (IOException e) {
            e.printStackTrace ();
            throw new CertifyException (2, 11913, strings [1]);
        }
        
        s.close ();
    }

    private static String decryptString (final char [] ch)
    {
        int i, n;
        char ch2;
        i = 0;
        n = ch.length;
        if (n > 0) {
            do {
               ch2 = ch [i];
               ch2 ^= 
                       (i % 5 == 0) ? ']' :
                       (i % 5 == 1) ? '\u0006' :
                       (i % 5 == 2) ? '\u0017' :
                       (i % 5 == 3) ? '\u001e' : 'C';
               ch [i] = ch2;
            } while (++i < n);
        }
        return new String (ch).intern ();
    }

}
