package se.elnolia.sea.webrasc.bpproxy.session;

import java.text.CollationKey;
import java.text.Collator;

class CollationSorter
{
    String[] sorted;
    Collator collator;
    CollationKey keys[];
    private final ProxySession owner;

    CollationSorter(ProxySession pProxySession, String as[])
    {
        super();
        owner = pProxySession;
        collator = Collator.getInstance();
        keys = new CollationKey[as.length];
        for(int i = 0; i < as.length; i++)
            keys[i] = collator.getCollationKey(as[i]);

        sorted = new String[as.length];
        for(int j = 0; j < as.length; j++)
            sorted[j] = as[j];

    }

    public String[] sort()
    {
        quickSort(sorted, 0, sorted.length - 1);
        return sorted;
    }

    private void quickSort(String as[], int i, int j)
    {
        if(i < j)
        {
            int k = partition(as, i, j);
            quickSort(as, i, k);
            quickSort(as, k + 1, j);
        }
    }

    private int partition(String as[], int i, int j)
    {
        String s = as[i];
        int k = i - 1;
        int l = j + 1;
        do
        {
            do
                l--;
            while(collator.compare(as[l], s) > 0);
            do
                k++;
            while(collator.compare(as[k], s) < 0);
            if(k < l)
                swap(as, k, l);
            else
                return l;
        } while(true);
    }

    private void swap(String as[], int i, int j)
    {
        String s = "";
        String s1 = as[i];
        as[i] = as[j];
        as[j] = s1;
    }
}
