/*
 * Mutable progress record for a staged task, with public counters and text that callers read and
 * write directly. reset returns everything except data to its start values. setDetail marks status
 * 1 with detail text, and complete marks status 2 and clears the detail.
 */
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

    public BPProgress(int stage, int count, int percent, String message)
    {
        stage = 0;
        count = 0;
        percent = 0;
        phase = 1;
        message = "";
        status = 0;
        detail = "";
        data = null;
        this.stage = stage;
        this.count = count;
        this.percent = percent;
        this.message = message;
    }

    /**
     * Leaves data untouched, and keeps message unless clearMessage is true.
     */
    public void reset(boolean clearMessage)
    {
        stage = 0;
        count = 0;
        percent = 0;
        phase = 1;
        if(clearMessage)
            message = "";
        status = 0;
        detail = "";
    }

    public void setDetail(String detail)
    {
        status = 1;
        this.detail = detail;
    }

    public void setDetailData(String detail, Object data)
    {
        setDetail(detail);
        this.data = data;
    }

    /**
     * Caps only the top: 150 becomes 100, while -5 is kept as it is.
     */
    public void setPercent(int percent)
    {
        this.percent = percent >= 100 ? 100 : percent;
    }

    public int getPercent()
    {
        return percent;
    }

    public int getPhase()
    {
        return phase;
    }

    /**
     * Phase never drops below 1, so 0 or -3 is stored as 1.
     */
    public void setPhase(int phase)
    {
        this.phase = phase >= 1 ? phase : 1;
    }

    public void complete()
    {
        status = 2;
        detail = "";
    }
}
