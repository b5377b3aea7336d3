/*
 * Shows an AWT window for the remote agent. It reads the listening port from a command-line
 * argument or a properties file and starts a `LANServer` on it, tracing into `traceTA`. If the
 * server cannot start, an editable port field and the Start button let the user retry on another
 * port. Buttons switch server tracing on and off, save the trace text to a file, open the quit
 * dialog and notify `modem_sync_obj`. The `GUICtrlInterface` methods at the end update the
 * display: the connected server address, a retry on another port, and showing the Inquiry button.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import se.elnolia.sea.Version;

public class V24Frame extends Frame implements GUICtrlInterface
{

    /**
     * Left null when the first start fails; replaced on each successful Start.
     */
    private LANServer lan_server;
    /**
     * Tracks whether tracing was last switched on; it drives the toggle button's label.
     */
    private boolean trace_flag = false;
    private TraceMessager trace;
    /**
     * Monitor notified by the Inquiry button.
     */
    private Object modem_sync_obj = new Object();
    private String version = "(Build:" + Version.BMS_VERSION + ")";
    /**
     * Static so that `main` can set it before the frame is built. It holds either a port number or
     * a properties file path, and `setDefaultProperties` tells the two apart by trying to parse
     * it.
     */
    private static String propertyArg = null;
    /**
     * Set by `setDefaultProperties` before any control uses it; falls back to 7777.
     */
    private int default_port;

    /**
     * The control fields declared further down are already initialized here, since Java runs all
     * field initializers before the constructor body.
     */
    public V24Frame()
    {
        //{{INIT_CONTROLS
      setDefaultProperties();
	// With a null layout every `setBounds` value is absolute; `addNotify` later shifts these
	// positions by the window insets.
	setLayout(null);
	setBackground(new java.awt.Color(192,192,192));
	setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
	setSize(500,200);
	setVisible(false);
	openFileDialog.setMode(java.awt.FileDialog.LOAD);
	openFileDialog.setTitle("Open");
	controlPanel.setLayout(null);
	add(controlPanel);
	controlPanel.setBounds(0,0,500,60);
	serverLabel.setText("Connected Server:");
	controlPanel.add(serverLabel);
	serverLabel.setBounds(10,5,96,12);
	server_field.setText(" no connection");
	server_field.setEditable(false);
	controlPanel.add(server_field);
	server_field.setBackground(new java.awt.Color(255,255,230));
	server_field.setBounds(108,4,385,16);
	ipLabel.setText("My IP Address:");
	controlPanel.add(ipLabel);
	ipLabel.setBounds(10,23,84,12);
	nameLabel.setText("My Host Name:");
	controlPanel.add(nameLabel);
	nameLabel.setBounds(10,41,84,12);
	ip_field.setText(" 000.000.000.00");
	ip_field.setEditable(false);
	controlPanel.add(ip_field);
	ip_field.setBackground(new java.awt.Color(255,255,230));
	ip_field.setBounds(108,22,132,16);
	host_field.setText("  agent-host.example");
	controlPanel.add(host_field);
	host_field.setBackground(new java.awt.Color(255,255,230));
	host_field.setBounds(108,40,385,16);
	host_field.setEditable(false);
	portLabel.setText("My Port:");
	controlPanel.add(portLabel);
	portLabel.setBounds(252,24,40,12);
	traceTA.setFont(new java.awt.Font("MonoSpaced", java.awt.Font.PLAIN, 11));
	traceTA.setBackground(java.awt.Color.white);
	add(traceTA);
	traceTA.setBounds(5,60,490,110);
	exitBtn.setLabel("Exit");
	add(exitBtn);
	exitBtn.setBackground(java.awt.Color.lightGray);
	exitBtn.setBounds(352,180,80,15);
	restartBtn.setLabel("Start");
	restartBtn.setEnabled(false);
	add(restartBtn);
	restartBtn.setBackground(java.awt.Color.lightGray);
	restartBtn.setBounds(268,180,80,15);
	traceOnBtn.setLabel("Trace On");
	add(traceOnBtn);
	traceOnBtn.setBackground(java.awt.Color.lightGray);
	traceOnBtn.setBounds(184,180,80,15);
	saveTraceBtn.setLabel("Save Traces");
	add(saveTraceBtn);
	saveTraceBtn.setBackground(java.awt.Color.lightGray);
	saveTraceBtn.setBounds(100,180,80,15);
	modemCtrlBtn.setLabel("Inquiry");
	add(modemCtrlBtn);
	modemCtrlBtn.setBackground(java.awt.Color.lightGray);
	modemCtrlBtn.setBounds(10,180,80,15);
	// Hidden until `inquiry()` shows it; pressing it hides it again.
	modemCtrlBtn.setVisible(false);
	add(exitBtn);
	setTitle("Remote Agent - BusinessPhone Management Suite");
	setResizable(false);
	menu1.setLabel("Agent");
	menu1.add(saveAsMenuItem);
	saveAsMenuItem.setEnabled(true);
	saveAsMenuItem.setLabel("Save As...");
	// Platform menu shortcut key plus S, with no Shift modifier.
	saveAsMenuItem.setShortcut(new java.awt.MenuShortcut(java.awt.event.KeyEvent.VK_S, false));
	menu1.add(separatorMenuItem);
	// AWT draws a `MenuItem` labelled "-" as a separator line.
	separatorMenuItem.setLabel("-");
	menu1.add(exitMenuItem);
	exitMenuItem.setLabel("Exit");
	mainMenuBar.add(menu1);
	menu3.setLabel("Help");
	menu3.add(aboutMenuItem);
	aboutMenuItem.setLabel("About...");
	mainMenuBar.add(menu3);
	setMenuBar(mainMenuBar);
	//}}

	//{{REGISTER_LISTENERS
	SymWindow aSymWindow = new SymWindow();
	this.addWindowListener(aSymWindow);
	SymAction lSymAction = new SymAction();
	exitMenuItem.addActionListener(lSymAction);
	saveAsMenuItem.addActionListener(lSymAction);
	aboutMenuItem.addActionListener(lSymAction);
	traceOnBtn.addActionListener(lSymAction);
	saveTraceBtn.addActionListener(lSymAction);
	modemCtrlBtn.addActionListener(lSymAction);
	restartBtn.addActionListener(lSymAction);
	exitBtn.addActionListener(lSymAction);
	//}}

        try
        {
          // If the local host cannot be resolved, the placeholder texts stay.
          ip_field.setText(" "+InetAddress.getLocalHost().getHostAddress());
          host_field.setText(" "+InetAddress.getLocalHost().getHostName());

        }
        catch(UnknownHostException ex) {}
        
      // On success, a read-only port display is added. If the `LANServer` constructor throws, the
      // editable `portField` is shown with the default port and Start is enabled for a retry.
      try
      {
            trace=new TraceMessager(traceTA);
            server_field.setText("     ...");
            lan_server=new LANServer(this,default_port,trace,this);

            // Local field only for display; the editable `portField` is not added on this path.
            TextField port_field=new TextField();
            port_field.setText(" "+String.valueOf(default_port));
            port_field.setBackground(new java.awt.Color(255,255,230));
            controlPanel.add(port_field);
            port_field.setBounds(295,22,197,16);          
      }
      catch(Exception ex)
      {
            portField.setText(String.valueOf(default_port));
            controlPanel.add(portField);
            portField.setBounds(295,22,100,16);                  
            restartBtn.setEnabled(true);
            System.out.println(ex);                       
      }







    }

    public V24Frame(String title)
    {
      this();
	setTitle(title);
   }

    private void setDefaultProperties()
    {
      try
      {              
         if (propertyArg != null)
         {
           
           default_port=Integer.parseInt(propertyArg);
           return;
        }
        // Reached only when no argument was given.
        propertyArg = "Agent.properties";
      }
      catch (Exception ex)
      {
        System.out.println(ex);                       
      }
      
      Properties def_prop=new Properties();

      try
      {
        FileInputStream in = new FileInputStream(propertyArg);
        try
        {
          def_prop.load(in);
        }
        finally
        {
          in.close();
        }
        // Any failure opening or parsing the file is caught below and falls back to the default.
        default_port=Integer.parseInt(def_prop.getProperty("Port"));
      }
      catch (Exception ex)
      {
        default_port=7777;
      }  
   
    }

    public void setVisible(boolean b)
    {
        if (b)
        {
            // Repositions the window to (50,50) each time it is shown.
            setLocation(50, 50);
        }
        super.setVisible(b);
    }

    /**
     * Only the first argument is used; any `Throwable` during construction exits with status 1.
     */
    static public void main(String args[])
    {
        try
        {
           if ((args != null) && (args.length > 0))
              propertyArg = args[0];

           (new V24Frame()).setVisible(true);
           
        }
        catch (Throwable t)
        {
            System.err.println(t);
            t.printStackTrace();
		//Ensure the application exits with an error condition.
            System.exit(1);
        }
   }

    /**
     * Grows the window by its insets and shifts each child by the left and top insets. For
     * example, 500x200 with insets left 4, top 30, right 4, bottom 4 becomes 508x234, and
     * `controlPanel` moves to (4,30). The flag keeps a repeated `addNotify` from shifting twice.
     */
    public void addNotify()
    {
	// Record the size of the window prior to calling parents addNotify.
	Dimension d = getSize();

	super.addNotify();

	if (fComponentsAdjusted)
		return;

	// Adjust components according to the insets
	setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
	Component components[] = getComponents();
	for (int i = 0; i < components.length; i++)
	{
		Point p = components[i].getLocation();
		p.translate(getInsets().left, getInsets().top);
		components[i].setLocation(p);
	}
	fComponentsAdjusted = true;
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    //{{DECLARE_CONTROLS
    FileDialog openFileDialog = new FileDialog(this);
    Panel controlPanel = new Panel();
    Label serverLabel = new Label();
    Label ipLabel = new Label();
    Label nameLabel = new Label();
    TextField server_field = new TextField();
    TextField ip_field = new TextField();
    TextField host_field = new TextField();
    Label portLabel = new Label();
    /**
     * Added to the panel only when a start has failed, or by `startAtOtherPort`.
     */
    TextField portField = new TextField();
    TextArea traceTA = new TextArea();
    Button exitBtn = new Button();
    Button restartBtn = new Button();
    Button saveTraceBtn = new Button();
    Button modemCtrlBtn = new Button();
    Button traceOnBtn = new Button();
    MenuBar mainMenuBar = new MenuBar();
    Menu menu1 = new Menu();
    MenuItem saveAsMenuItem = new MenuItem();
    MenuItem separatorMenuItem = new MenuItem();
    MenuItem exitMenuItem = new MenuItem();
    Menu menu3 = new Menu();
    MenuItem aboutMenuItem = new MenuItem();
    //}}

    class SymWindow extends java.awt.event.WindowAdapter
    {
        /**
         * Closing the window opens the modal quit dialog instead of closing directly.
         */
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            if (object == V24Frame.this)
                V24Frame_WindowClosing();
        }
    }

    void V24Frame_WindowClosing()
    {
        V24Frame_WindowClosing_Interaction1();
    }

   void V24Frame_WindowClosing_Interaction1()
    {
        // Any exception from creating or showing the dialog is ignored.
        try {
            (new QuitDialog(this, true, lan_server)).setVisible(true);
        } catch (Exception e) {
        }
    }

    class SymAction implements java.awt.event.ActionListener
    {
        /**
         * The Save Traces button and the Save As menu item share one handler.
         */
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == aboutMenuItem)
                aboutMenuItem_ActionPerformed();
            else if (object == exitMenuItem)
                exitMenuItem_ActionPerformed();
            else if (object == traceOnBtn)
                traceOnBtn_ActionPerformed();
            else if ((object == saveTraceBtn) || (object == saveAsMenuItem))
                saveTraceBtn_ActionPerformed();
            else if (object == modemCtrlBtn)
                modemCtrlBtn_ActionPerformed();
            else if (object == restartBtn)
                restartBtn_ActionPerformed();
            else if (object == exitBtn)
                exitBtn_ActionPerformed();
        }
    }

    void aboutMenuItem_ActionPerformed()
    {
      aboutMenuItem_ActionPerformed_Interaction1();
    }

   void aboutMenuItem_ActionPerformed_Interaction1()
    {
        try {
            (new AboutDialog(this, true)).setVisible(true);
        } catch (Exception e) {
        }
    }

    void exitMenuItem_ActionPerformed()
    {
        try
        {
            (new QuitDialog(this, true, lan_server)).setVisible(true);
        }
        catch (Exception e)
        {
        }
    }

    void traceOnBtn_ActionPerformed()
    {
      // The label shows the next action. Without a server, only the flag and label change.
      trace_flag = ! trace_flag;

      if (trace_flag)
      {
         traceOnBtn.setLabel("Trace Off");
         if (lan_server != null)
         lan_server.trace_on();
        }
      else
      {
            traceOnBtn.setLabel("Trace On");
            if (lan_server != null)
            lan_server.trace_off();
      }

    }

    void modemCtrlBtn_ActionPerformed()
    {
       // `notify` needs the monitor held; it wakes at most one thread waiting on `modem_sync_obj`.
       synchronized (modem_sync_obj)
       {
         modem_sync_obj.notify();
       }

      modemCtrlBtn.setVisible(false);
    }

    void saveTraceBtn_ActionPerformed()
    {
        String filename = null;
        FileDialog saveFileDialog = new FileDialog(this);
        saveFileDialog.setMode(FileDialog.SAVE);
        saveFileDialog.setTitle("Save Trace File");

        try
        {
            int defMode = saveFileDialog.getMode();
            String defTitle = saveFileDialog.getTitle();
            String defDirectory = saveFileDialog.getDirectory();
            String defFile = "agenttrace.txt";

            saveFileDialog = new FileDialog(this, defTitle, defMode);

            saveFileDialog.setDirectory(defDirectory);
            saveFileDialog.setFile(defFile);

            saveFileDialog.setVisible(true);

            // dialog was cancelled
            if (saveFileDialog.getFile() == null)
                return;

            filename = saveFileDialog.getDirectory() + saveFileDialog.getFile();

            StringBuffer sb = new StringBuffer(
                "=========== REMOTE AGENT TRACE FILE ===========\r\n"
                + " VERSION " + version + "\r\n");

            sb.append(trace.getContent());

            BufferedWriter out = new BufferedWriter(new FileWriter(filename));
            try
            {
                out.write(sb.toString());
            }
            finally
            {
                out.close();
            }
        }
        catch (Exception ex)
        {
          trace.addAlways("!!! FILE "+filename+" could not be saved !!!");
        }
    }

    void restartBtn_ActionPerformed()
    {
      try
      {
         // A new `TraceMessager` is created on every attempt, including ones that then fail.
         trace= new TraceMessager(traceTA);
         server_field.setText("     ...");

         // The field text is parsed as is, so surrounding spaces or non-digits give "Invalid
         // port!" and nothing else changes.
         int port=Integer.parseInt(portField.getText());

         // If this throws, the editable field stays and Start remains enabled.
         lan_server=new LANServer(this,port,trace,this);

         // After success, the editable field is swapped for a read-only label so the port can no
         // longer be changed.
         controlPanel.remove(portField);

         Label port_field=new Label();
         port_field.setText(" "+String.valueOf(port));
         port_field.setBackground(new java.awt.Color(255,255,230));
         controlPanel.add(port_field);
         port_field.setBounds(295,22,197,16);
         restartBtn.setEnabled(false);
      }
      catch (NumberFormatException nex)
      {
        trace.addAlways("Invalid port!");
      }
      catch (Exception ex)
      {
        trace.addAlways("Server could not be started: "+ex);
      }
    }

    void exitBtn_ActionPerformed()
    {
      try
      {
            (new QuitDialog(this, true, lan_server)).setVisible(true);
      }
      catch (Exception e)
      {
      }
    }

    public void traceServerAddress(InetAddress address)
    {
      // Shows the server as "name (address)"; `getHostName` may do a reverse lookup.
      server_field.setText(" "+address.getHostName()+" ("+address.getHostAddress()+")");
    }

    public void startAtOtherPort()
    {
      // Enables a retry by re-enabling Start and showing the editable port field filled with the
      // default port.
      restartBtn.setEnabled(true);
        restartBtn.setLabel("Start");

        portField.setText(String.valueOf(default_port));
        controlPanel.add(portField);
        portField.setBounds(295,22,100,16);
    }

    public void inquiry()
    {
     // Pressing the shown button notifies `modem_sync_obj` and hides the button again.
     modemCtrlBtn.setVisible(true);
    }
}
