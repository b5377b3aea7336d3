/*
 * Collects server install settings in a wizard panel: server language, notebook or network mode,
 * running as a service, keeping an existing OAMServer.properties, web host and port, and database
 * host. createUI builds the form and starts a background thread, run, which fills an empty URL
 * field with the local host name. entered and itemStateChanged refresh the database host field
 * from the wizard value searchDb.hostName. queryExit copies the widget states into fields, renames
 * a kept properties file, switches the BMSService bean and the server icons, and parses the port.
 * The getters and setters expose those fields as bean properties.
 */
package se.elnolia.sea.wizardbean;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizardx.actions.ExecWizardAction;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.net.InetAddress;
import java.util.Locale;

public class BMSServerPropertyBeanV33 extends WizardPanel
   implements Runnable , ItemListener
{
    TextField portValue=null;
    TextField dbHost=null;
    TextField urlValue=null;
    Checkbox service_checkbox=null;
    Checkbox notebook_checkbox=null;
    Checkbox oamprop_checkbox=null;

    Label inst_memLabel=null;
    Label dbLabel=null;
    Label drive_label=null;
    Component drive_ch=null;
    Choice lang=null;
    /**
     * queryExit keeps only the first two characters of the selected item, so each code here must
     * be two letters.
     */
    private String[] iso_lang = { "en", "de", "es" };

    private String  bmsroot="", host="";
    /**
     * polling is set to 0 or 30 in queryExit depending on notebook mode.
     */
    private int     port=80, polling=0;
    private boolean isNotebook=false,isService=false, keepOAM=false;
 
    private String  dbhost="" ;
    /**
     * Becomes "OAMServer.old" once queryExit has moved a kept properties file aside.
     */
    private String  oamFile="OAMServer.properties" ;
 
    private String  drive="C";
    private boolean sizeOK=false;
    private String  language="en";
    private Thread  updater=null; 
    /**
     * Stays null until run resolves the local host name; createUI starts a new updater only while
     * it is null.
     */
    private String  theHost=null;

    private static final String PRODUCT_URL = "/product.xml";

    /**
     * Registers the two help classes with the wizard builder; failures are only printed.
     */
    public void build(WizardBuilderSupport builder) {
      try {
        builder.putClass("se.elnolia.sea.helpsys.IndexTable");
        builder.putClass("se.elnolia.sea.helpsys.ZIPElement");
      } catch(Exception ex) {
        ex.printStackTrace();
      }
    }


    protected void createUI(WizardBeanEvent evt) {
      super.createUI(evt);
      bmsroot = resolveString("$P(absoluteInstallLocation)");
      String s = resolveString("$L(se.elnolia.sea.wizardbean.MyResources,start_msde)");
      // Gets the bean named "msdestartup" and sets its description to a localized text; this is
      // not guarded, so the bean must exist as an ExecWizardAction.
      ExecWizardAction action= (ExecWizardAction) getWizardTree().getBean("msdestartup");
      action.setDescription(s);

      // If this file exists, the keep-properties row is added; otherwise oamprop_checkbox stays
      // null, and later methods check for that.
      File f = new File(bmsroot +"/OAMServer.properties");

      getContentPane().setLayout(new BorderLayout());
      Panel p=new Panel();
      GridBagLayout gridbag=new GridBagLayout();
      GridBagConstraints c=new GridBagConstraints();
      p.setLayout(gridbag);

      c.fill=GridBagConstraints.BOTH;
      c.insets=new Insets(0,8,0,8);
      int line=0;
      c.gridy=line;
      c.gridx=0;
      Label sLabel=new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,bms_prop)"));
      gridbag.setConstraints(sLabel,c);
      p.add(sLabel);

      //Select server language
      line++; c.gridy=line; c.gridx=0;
      sLabel=new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,server_lang)")+":", Label.RIGHT);
      gridbag.setConstraints(sLabel,c);
      p.add(sLabel);

      c.gridx=1;
      lang=new Choice();
      Locale defLoc = Locale.getDefault();
      // Each item shows the code and its language name in the default locale, for example "de -
      // German" under an English default.
      for(int i=0; i<iso_lang.length; i++){
          Locale l = new Locale(iso_lang[i], "");
          lang.addItem(iso_lang[i]+" - "+l.getDisplayLanguage(defLoc));
      }
      gridbag.setConstraints(lang,c);
      p.add(lang);

      //Notebook installation
      line++; c.gridy=line; c.gridx=0;
      sLabel=new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,notebook)")+":", Label.RIGHT);
      gridbag.setConstraints(sLabel,c);
      p.add(sLabel);
      c.gridx=1;
      notebook_checkbox = new Checkbox("");
      notebook_checkbox.setState(false);
      gridbag.setConstraints(notebook_checkbox,c);
      p.add(notebook_checkbox);

      //Run BMS as a service
      line++; c.gridy=line; c.gridx=0;
      sLabel=new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,bmsService)")+":", Label.RIGHT);
      gridbag.setConstraints(sLabel,c);
      p.add(sLabel);
      c.gridx=1;
      service_checkbox=new Checkbox("");
      // The default for the service checkbox depends on whether this file path exists.
      boolean hasBIOS = new File("C:/Windows/System32/bios1973.ram").exists();
      service_checkbox.setState(hasBIOS);
      gridbag.setConstraints(service_checkbox,c);
      p.add(service_checkbox);

      //Keep OAMServer.properties ?
      if (f.exists())
      {
        line++; c.gridy=line; c.gridx=0;
        sLabel=new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,keep_prop)")+":", Label.RIGHT);
        gridbag.setConstraints(sLabel,c);
        p.add(sLabel);
        c.gridx=1;
        oamprop_checkbox=new Checkbox();
        // Checked by default, so the database host field starts disabled when an existing
        // properties file is kept.
        oamprop_checkbox.setState(true);
        oamprop_checkbox.addItemListener(this);
        gridbag.setConstraints(oamprop_checkbox,c);
        p.add(oamprop_checkbox);
      }

      //empty row
      line++; c.gridy=line;
      sLabel=new Label("   ");
      gridbag.setConstraints(sLabel,c);
      p.add(sLabel);

      //Select web server behaviour
      line++; c.gridy=line; c.gridx=0;
      sLabel=new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,web_prop)"));
      gridbag.setConstraints(sLabel,c);
      p.add(sLabel);
      line++; c.gridy=line; c.gridx=0;
      sLabel=new Label("URL: "+"http://"+" ", Label.RIGHT);
      gridbag.setConstraints(sLabel,c);
      p.add(sLabel);
      c.gridx=1;
      urlValue=new TextField(25);
      gridbag.setConstraints(urlValue,c);
      p.add(urlValue);

      line++; c.gridy=line; c.gridx=0;
      sLabel=new Label("Port: ",Label.RIGHT);
      gridbag.setConstraints(sLabel,c);
      p.add(sLabel);
      c.gridx=1;
      portValue=new TextField(25);
      gridbag.setConstraints(portValue,c);
      p.add(portValue);

      //empty row
      line++; c.gridy=line;
      sLabel=new Label("   ");
      gridbag.setConstraints(sLabel,c);
      p.add(sLabel);

      //Select database server
      line++; c.gridy=line; c.gridx=0;
      sLabel=new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,database)"));
      gridbag.setConstraints(sLabel,c);
      p.add(sLabel);
      line++; c.gridy=line; c.gridx=0;
      dbLabel=new Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,dbserver)"), Label.RIGHT);
      gridbag.setConstraints(dbLabel,c);
      p.add(dbLabel);

      c.gridx=1;
      dbHost=new TextField(25);
      gridbag.setConstraints(dbHost, c);
      p.add(dbHost);

      getContentPane().add(p, BorderLayout.NORTH);
      // The port field always starts at 80, whatever the port field of the bean holds.
      portValue.setText("80");
      // host is empty on first display. run() later fills an empty field with the resolved local name.
      urlValue.setText(host);

      // Starts the host lookup on a separate thread so the panel can appear before name resolution
      // finishes.
      if (theHost==null)
      {
        updater = new Thread(this);
        updater.start();
      }

      // Reads the database host name from the wizard value searchDb.hostName.
      dbhost = resolveString("$W(searchDb.hostName)");
      dbHost.setText(dbhost);

      if (oamprop_checkbox!=null && oamprop_checkbox.getState())
        dbHost.setEnabled(false);
    }


    /**
     * Runs each time the panel is entered and reloads the database host; the field is null until
     * createUI has run, hence the check.
     */
    public boolean entered(WizardBeanEvent evt)
    {
      bmsroot = resolveString("$P(absoluteInstallLocation)");
      dbhost = resolveString("$W(searchDb.hostName)");
      if (dbHost!=null)
        dbHost.setText(dbhost);

      return true;
    }


    public String getBmsroot()
    {
      return bmsroot;
    }


    public String getDbhost()
    {
      return dbhost;
    }


    public String getHost()
    {
      return this.host;
    }


    public String getOamprop()
    {
      return this.oamFile;
    }


    public int getPolling()
    {
      return this.polling;
    }


    public int getPort()
    {
      return this.port;
    }


    public String getServerLocale()
    {
      return this.language;
    }


    /**
     * Notebook installs get the argument "-web wwwserver.properties"; network installs get an
     * empty string.
     */
    public String getStartupParameters()
    {
      return isNotebook ? "-web wwwserver.properties" : "";
    }


    public boolean isNetwork()
    {
      return !this.isNotebook;
    }


    public boolean isNotebook()
    {
      return this.isNotebook;
    }


    public boolean isOamkept()
    {
      return this.keepOAM;
    }


    public boolean isService()
    {
      return this.isService;
    }


    /**
     * Checking the box disables the database host field and resets its text to the wizard value;
     * unchecking it enables the field and keeps whatever text it has.
     */
    public void itemStateChanged(ItemEvent e)
    {
      Object  o = e.getSource();

      if (o.equals(oamprop_checkbox))
      {
        dbHost.setEnabled(!oamprop_checkbox.getState());
        if (oamprop_checkbox.getState())
        {
          dbhost = resolveString("$W(searchDb.hostName)");
          dbHost.setText(dbhost);
        }
      }
    }


    /**
     * Always returns true, so the panel never holds the wizard back; each group of steps has its
     * own try block, so a failure in one is printed and the rest still run.
     */
    public boolean queryExit(WizardBeanEvent evt)
    {
      try
      {
        bmsroot = resolveString("$P(absoluteInstallLocation)");

        if (oamprop_checkbox!=null)
          keepOAM = oamprop_checkbox.getState();
        isService = service_checkbox.getState();

        if (this.keepOAM)
        {
          try
          {
            FileService fs = (FileService)getService("fileService");

            // The move uses the backslash form of bmsroot, since the path is turned into slashes
            // only afterwards; on success, oamFile names the .old copy.
            fs.moveFile(bmsroot+"\\OAMServer.properties", bmsroot+"\\OAMServer.old", true);

            // Keep the existing OAMServer.properties as OAMServer.old
            this.oamFile = "OAMServer.old";
          }
          catch (Exception ex) { ex.printStackTrace(); }
        }

        // Turns the path into slash form with no trailing slash, for example "C:\BMS\" becomes
        // "C:/BMS".
        bmsroot = bmsroot.replace('\\','/');
        if (bmsroot.endsWith("/"))
          bmsroot = bmsroot.substring(0, bmsroot.length()-1);

        try
        {
           // The BMSService bean is active only when the service box is checked.
           getWizardTree().getBean("BMSService").setActive(isService);

           // Server start menu and desktop icons are only active when not installed as a service
           ProductService productService = (ProductService) getService( "productService" );
           // The start-menu and desktop server icons are active only when the server is not
           // installed as a service.
           productService.setProductBeanProperty(PRODUCT_URL, "ServerStartIcon", "active", new Boolean(!isService));

           productService.setProductBeanProperty(PRODUCT_URL, "ServerDesktopIcon", "active", new Boolean(!isService));
        } catch(Exception ex) { ex.printStackTrace();}

        // Signals the lookup thread if it is still running when the panel is left.
        if (updater!=null && updater.isAlive())
          updater.interrupt();

      }
      catch (Exception ex) { ex.printStackTrace(); }

      // These widget reads are outside the try block above, so they run even if it fails; they
      // need createUI to have built the widgets.
      String  sPort = portValue.getText().trim();

      isNotebook = notebook_checkbox.getState();
      // Network installs poll every 30, notebook installs use 0.
      polling = (isNotebook ? 0 : 30);
      dbhost = dbHost.getText();
      // Keeps the language code, for example "de - German" becomes "de".
      language = lang.getSelectedItem().substring(0,2);

      host = urlValue.getText();
      try
      {
        // The port text is trimmed; text that is not a number, such as "8o", falls back to port
        // 80.
        port = Integer.parseInt(sPort);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
        port = 80;
      }

      return true;
    }


    /**
     * Looks up the local host, then does a reverse lookup of its address, so theHost ends up as
     * the name found for that address. The URL field is filled only if still empty, so text the
     * user has typed is kept. Any Throwable is printed and leaves the field as it was.
     */
    public void run()
    {
      try
      {
        InetAddress myself = InetAddress.getLocalHost();
        theHost = myself.getHostName();
        theHost = InetAddress.getByName(myself.getHostAddress()).getHostName();

        if (urlValue.getText().trim().length()==0)
          urlValue.setText(theHost);
      }
      catch (Throwable ex)
      {
        ex.printStackTrace();
      }
    }


    public void setBmsroot(String h)
    {
      bmsroot = h;
    }


    public void setDbhost(String h)
    {
      dbhost = h;
    }


    public void setHost(String h)
    {
      host = h;
    }


    /**
     * Stores the opposite of b, since network mode is tracked as not notebook.
     */
    public void setNetwork(boolean b)
    {
      isNotebook = !b;
    }


    public void setNotebook(boolean b)
    {
      isNotebook = b;
    }


    public void setPolling(int p)
    {
      polling = p;
    }


    public void setPort(int p)
    {
      port = p;
    }


    public void setService(boolean b)
    {
      isService = b;
    }
}
