package se.elnolia.sea.webrasc.bpproxy.d;

public class BPProgress
    implements BPProgressConst
{

    public int stage;
    public int count;
    public int percent;
    private int phase;
    public String message;
    public int status;
    public String detail;
    public Object data;

    public BPProgress()
    {
        stage = 0;
        count = 0;
        percent = 0;
        phase = 1;
        message = "";
        status = 0;
        detail = "";
        data = null;
    }

    public BPProgress(int i, int j, int k, String s)
    {
        stage = 0;
        count = 0;
        percent = 0;
        phase = 1;
        message = "";
        status = 0;
        detail = "";
        data = null;
        stage = i;
        count = j;
        percent = k;
        message = s;
    }

    public void reset(boolean flag)
    {
        stage = 0;
        count = 0;
        percent = 0;
        phase = 1;
        if(flag)
            message = "";
        status = 0;
        detail = "";
    }

    public void setDetail(String s)
    {
        status = 1;
        detail = s;
    }

    public void setDetailData(String s, Object obj)
    {
        setDetail(s);
        data = obj;
    }

    public void setPercent(int i)
    {
        percent = i >= 100 ? 100 : i;
    }

    public int getPercent()
    {
        return percent;
    }

    public int getPhase()
    {
        return phase;
    }

    public void setPhase(int i)
    {
        phase = i >= 1 ? i : 1;
    }

    public void complete()
    {
        status = 2;
        detail = "";
    }
}
