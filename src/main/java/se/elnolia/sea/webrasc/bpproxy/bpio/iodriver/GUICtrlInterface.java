package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

//user for send inquiries
//to remote control instance


public interface GUICtrlInterface
{
	public void inquiry();
}
