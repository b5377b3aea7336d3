package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

/**
 * The lock of a number plan (DirectoryMO.acquireLock): the holder shows it to read and write the
 * directory and to release it; a new one is made each time the lock is taken.
 */
public class DirLock {
}
