package se.elnolia.sea.webrasc.cert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The object stream of a licence data file, for reading (mode 1) or writing (mode 2): plain, or
 * ciphered as a whole through the licence check's own cipher (Certify.crypt). A ciphered file
 * is read and deciphered when it is opened; what is written to it is ciphered and saved when
 * the stream is closed.
 */
public class CertifyFileStreams {

    /** Stream of a file opened for reading */
    public ObjectInputStream in;

    /** Stream of a file opened for writing */
    public ObjectOutputStream out;

    private final Certify certify;
    private final String path;

    /** What is written to a ciphered file until it is closed */
    private ByteArrayOutputStream buffer;

    CertifyFileStreams(Certify certify, int mode, boolean plain, String path) throws CertifyException {
        this.certify = certify;
        this.path    = path;
        try {
            if (mode == 1) {
                if (plain) {
                    in = new ObjectInputStream(new FileInputStream(path));
                } else {
                    byte[] data = certify.crypt(true, Files.readAllBytes(Paths.get(path)));
                    in = new ObjectInputStream(new ByteArrayInputStream(data));
                }
            } else {
                OutputStream sink;
                if (plain) {
                    sink = new FileOutputStream(path);
                } else {
                    sink = buffer = new ByteArrayOutputStream();
                }
                out = new ObjectOutputStream(sink);
            }
        } catch (IOException e) {
            throw new CertifyException(2, mode == 1 ? 5001 : 5002, path + ": " + e.getMessage());
        }
    }

    byte[] readByteArray() throws IOException {
        try {
            return (byte[]) in.readObject();
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new IOException(path + ": " + e.getMessage(), e);
        }
    }

    void writeByteArray(byte[] bytes) throws IOException {
        out.writeObject(bytes);
    }

    void close() throws CertifyException {
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
                if (buffer != null) {
                    byte[] data = certify.crypt(false, buffer.toByteArray());
                    try (FileOutputStream file = new FileOutputStream(path)) {
                        file.write(data);
                    }
                }
            }
        } catch (IOException e) {
            throw new CertifyException(2, 5003, path + ": " + e.getMessage());
        }
    }
}
