/*
 * Sorts a copy of the given strings with the default-locale Collator using recursive quicksort.
 * The caller's array is left unchanged and the sorted copy is returned.
 */
package se.elnolia.sea.webrasc.bpproxy.session;

import java.text.CollationKey;
import java.text.Collator;

class CollationSorter
{
    String[] sorted;
    Collator collator;
    CollationKey keys[];
    private final ProxySession owner;

    CollationSorter(ProxySession pProxySession, String values[])
    {
        super();
        owner = pProxySession;
        collator = Collator.getInstance();
        keys = new CollationKey[values.length];
        for(int i = 0; i < values.length; i++)
            keys[i] = collator.getCollationKey(values[i]);

        sorted = new String[values.length];
        for(int j = 0; j < values.length; j++)
            sorted[j] = values[j];

    }

    /**
     * An empty array gives the range 0 to -1, so nothing is done and the empty copy is returned.
     */
    public String[] sort()
    {
        quickSort(sorted, 0, sorted.length - 1);
        return sorted;
    }

    private void quickSort(String values[], int i, int j)
    {
        if(i < j)
        {
            int k = partition(values, i, j);
            quickSort(values, i, k);
            quickSort(values, k + 1, j);
        }
    }

    /**
     * Hoare partition around the first element. It returns l such that every item in [i, l]
     * collates no later than every item in [l+1, j], which is why quickSort recurses on [i, k]
     * with k included. For c, a, b the pivot is c: l stops at b and k at c, and they swap to give
     * b, a, c. Then l stops at 1 and k at 2, so 1 is returned.
     */
    private int partition(String values[], int i, int j)
    {
        String pivot = values[i];
        int k = i - 1;
        int l = j + 1;
        do
        {
            do
                l--;
            while(collator.compare(values[l], pivot) > 0);
            do
                k++;
            while(collator.compare(values[k], pivot) < 0);
            if(k < l)
                swap(values, k, l);
            else
                return l;
        } while(true);
    }

    private void swap(String values[], int i, int j)
    {
        String held = values[i];
        values[i] = values[j];
        values[j] = held;
    }
}
