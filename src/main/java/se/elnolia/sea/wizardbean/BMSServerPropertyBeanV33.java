/*
 * A wizard panel gathers server settings during installation: server language, notebook or network
 * mode, whether to install as a service, whether to keep an existing OAMServer.properties, the web
 * URL and port, and the database host. createUI builds the AWT form and starts a background thread
 * that fills the URL field with the local host name; entered refreshes the install root and the
 * database host each time the panel is shown. queryExit copies the widget states into fields that
 * the getters expose, moves the kept properties file aside, and switches the BMSService bean and
 * the start and desktop icons opposite to each other. build adds the IndexTable and ZIPElement
 * classes to the installer.
 */
package se.elnolia.sea.wizardbean;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBean;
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

public class BMSServerPropertyBeanV33
   extends WizardPanel
   implements Runnable, ItemListener
{
	private final static String PRODUCT_URL = "/product.xml";
	/*
	 * Server Property component
	 */
	TextField portValue = null;
	TextField dbHost = null;
	TextField urlValue = null;
	Checkbox service_checkbox = null;
	Checkbox notebook_checkbox = null;
	Checkbox oamprop_checkbox = null;
	java.awt.Label inst_memLabel = null;
	java.awt.Label dbLabel = null;
	Label drive_label = null;
	Component drive_ch = null;
	Choice lang = null;
	/**
	 * queryExit takes the first two characters of the selected item as the language, so every code
	 * here must be exactly two letters.
	 */
	private String iso_lang[] = {"en", "de", "es", "zh"};
		// server's properties default values

private String bmsroot   = "";
private String host = "";  // the WEB host
/**
 * Also the fallback when the port field does not parse as a number.
 */
private int port = 80;
/**
 * Set by queryExit: 0 in notebook mode, 30 otherwise.
 */
private int polling = 0;
private boolean isNotebook = false;
private boolean isService = false;
private boolean keepOAM = false;
private String dbhost = "";
/**
 * Becomes "OAMServer.old" only after queryExit has moved the file successfully.
 */
private String oamFile = "OAMServer.properties";
private String language = "en";
private Thread updater = null;
/**
 * Set by run(); createUI starts the lookup thread only while this is still null.
 */
private String theHost = null;

public BMSServerPropertyBeanV33() {}

  /*
   * getter setter methods
   */

public int getPort() {return port;}
public void setPort(int p) {port=p;}

public int getPolling() {return polling;}
public void setPolling(int p) {polling=p;}

public String getHost() {return host;}
public void setHost(String h) {host=h;}

public String getDbhost() {return dbhost;}
public void setDbhost(String h) {dbhost=h;}

public String getOamprop() {return oamFile;}
public String getServerLocale() {return language;}

public String getBmsroot() {return bmsroot;}
public void setBmsroot(String h) {bmsroot=h;}

public boolean isOamkept() {return keepOAM;}
public boolean isNotebook() {return isNotebook;}
/**
 * Notebook and network are one flag, so setting either one changes the other.
 */
public boolean isNetwork() {return !isNotebook;}
public boolean isService() {return isService;}
public void setService(boolean b) {isService=b;}
public void setNotebook(boolean b) {isNotebook=b;}
public void setNetwork(boolean b) {isNotebook=!b;}

  /**
   * Notebook mode gives "-web wwwserver.properties"; network mode gives an empty string.
   */
  public String getStartupParameters(){
  String result="";
  if(isNotebook){
      result="-web wwwserver.properties";
   }
  return result;
 }
  // === WizardPanel/WizardBean method =========================
  //

public boolean entered(WizardBeanEvent event) {
    // These values are resolved again on each entry because earlier panels may have changed them;
    // dbHost is null until createUI has run.
    bmsroot = resolveString("$P(absoluteInstallLocation)");
	 dbhost = resolveString("$W(searchDb.hostName)");
    if (dbHost != null)
        dbHost.setText(dbhost);
    return true;
}

protected void createUI(WizardBeanEvent event)
{
  super.createUI(event);
    bmsroot = resolveString("$P(absoluteInstallLocation)");
	// Uses the same resource lookup as the labels to set the description text of the "msdestartup"
	// exec action.
	String s = resolveString("$L(se.elnolia.sea.wizardbean.MyResources,start_msde)");
	ExecWizardAction action = (ExecWizardAction)
							getWizardTree().getBean("msdestartup");
	action.setDescription(s);

      // Whether this file exists decides below whether the keep-properties row is shown.
      File f = new File(bmsroot+"/OAMServer.properties");
      getContentPane().setLayout(new BorderLayout());

      Panel p = new Panel();
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();

      p.setLayout(gridbag);
      java.awt.Label sLabel;
      c.fill = GridBagConstraints.BOTH;
      c.insets = new Insets(0,8,0,8);
      // Each row raises line by one; gridx 0 holds the right-aligned label and gridx 1 holds the
      // widget.
      int line = 0;
      c.gridy=line;
      c.gridx=0;
      sLabel = new java.awt.Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,bms_prop)"));
      gridbag.setConstraints(sLabel, c);
      p.add(sLabel);

      line += 1;
      c.gridy=line;
      c.gridx = 0;
      sLabel = new java.awt.Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,server_lang)")+":", Label.RIGHT);
      gridbag. setConstraints( sLabel, c );
      p.add( sLabel );
      c.gridx = 1;
      lang=new Choice();
      Locale defLoc = Locale.getDefault();
      // Each item reads "code - language name", with the name in the machine's default locale,
      // e.g. "de - German" on an English-locale system.
      for(int i=0;i<iso_lang.length;i++){
        Locale l=new Locale(iso_lang[i],"");
      	lang.addItem(iso_lang[i]+" - "+l.getDisplayLanguage(defLoc));
      }
      gridbag.setConstraints(lang,c);
      p.add(lang);

      line += 1;
      c.gridy=line;
      c.gridx = 0;
      sLabel = new java.awt.Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,notebook)")+":", Label.RIGHT);
      gridbag. setConstraints( sLabel, c );
      p.add( sLabel );
      c.gridx = 1;
      notebook_checkbox = new Checkbox("");
      notebook_checkbox.setState(false);
      gridbag. setConstraints( notebook_checkbox, c );
      p.add(notebook_checkbox);

      line += 1;
      c.gridy=line;
      c.gridx = 0;
      sLabel = new java.awt.Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,bmsService)")+":", Label.RIGHT);
      gridbag. setConstraints( sLabel, c );
      p.add( sLabel );
      c.gridx = 1;
      service_checkbox = new Checkbox("");
      service_checkbox.setState(false);
      gridbag. setConstraints( service_checkbox, c );
      p.add(service_checkbox);

      // The row appears only when the file exists; otherwise oamprop_checkbox stays null, and
      // queryExit and the check at the end of this method both test for that.
      if ((f!=null)&&(f.exists()==true)) {
        line += 1;
        c.gridy=line;
        c.gridx = 0;
        sLabel = new java.awt.Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,keep_prop)")+":", Label.RIGHT);
        gridbag. setConstraints( sLabel, c );
        p.add( sLabel );

        c.gridx = 1;
        oamprop_checkbox = new Checkbox();
        // Checked by default, and this panel listens for changes so it can enable or disable the
        // database host field.
        oamprop_checkbox.setState(true);
        oamprop_checkbox.addItemListener(this);
        gridbag. setConstraints( oamprop_checkbox, c );
        p.add(oamprop_checkbox);
      }

      /* Empty line here */
      line += 1;
      c.gridy=line;
      sLabel = new java.awt.Label("   ");
      gridbag.setConstraints(sLabel, c);
      p.add(sLabel);

      /* WEB Server properties here */

      line += 1;
      c.gridy=line;
      c.gridx = 0;
      sLabel = new java.awt.Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,web_prop)"));
      gridbag.setConstraints(sLabel, c);
      p.add(sLabel);

      /* web host name */
      line += 1;
      c.gridy=line;
      c.gridx = 0;
      sLabel = new java.awt.Label("URL: http:// ", Label.RIGHT);
      gridbag. setConstraints( sLabel, c );
      p.add( sLabel );
      c.gridx = 1;
      urlValue = new TextField(25);
      gridbag. setConstraints( urlValue, c  );
      p.add( urlValue );

      /* web port here */
      line += 1;
      c.gridy=line;
      c.gridx = 0;
      sLabel = new java.awt.Label("Port: ", Label.RIGHT);
      gridbag. setConstraints( sLabel, c );
      p.add( sLabel );
      c.gridx = 1;
      portValue = new TextField(25);
      gridbag. setConstraints( portValue, c  );
      p.add( portValue );

      /* Empty line here */
      line += 1;
      c.gridy=line;
      sLabel = new java.awt.Label("   ");
      gridbag.setConstraints(sLabel, c);
      p.add(sLabel);


      /* Database properties here */
      line += 1;
      c.gridy=line;
      c.gridx = 0;
      sLabel = new java.awt.Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,database)"));
      gridbag.setConstraints(sLabel, c);
      p.add(sLabel);

      /* database server name here */
      line += 1;
      c.gridy=line;
      c.gridx = 0;
      dbLabel = new java.awt.Label(resolveString("$L(se.elnolia.sea.wizardbean.MyResources,dbserver)"), Label.RIGHT);
      gridbag. setConstraints( dbLabel, c );
      p.add( dbLabel );
      c.gridx = 1;
      dbHost =  new TextField(25);
      gridbag. setConstraints( dbHost, c  );
      p.add(dbHost);

      getContentPane().add(p, BorderLayout.NORTH);

       // The port field always starts at "80", whatever value port holds.
       portValue.setText("80");
      // run() fills the URL field only while it is still empty.
      urlValue.setText(host);

      // The host lookup runs only once; a panel rebuilt after a successful lookup does not start
      // another thread.
      if (theHost==null){
        updater = new Thread(this);
        updater.start();
      }
      dbhost = resolveString("$W(searchDb.hostName)");
      dbHost.setText(dbhost);
      // While keep-properties is checked, the database host field is disabled, in the same way
      // itemStateChanged handles it.
      if(oamprop_checkbox!=null)
         if(oamprop_checkbox.getState()==true)
             dbHost.setEnabled(false);
     return;
}

public boolean queryExit(WizardBeanEvent event) {
   String sPort;
   try{
      bmsroot = resolveString("$P(absoluteInstallLocation)");
      if(oamprop_checkbox!=null){
        // Without the checkbox, keepOAM keeps its previous value.
        keepOAM = oamprop_checkbox.getState();
        }
      isService = service_checkbox.getState();
      if(keepOAM){
         try{
            FileService fs = (FileService) getService("fileService");
            // getOamprop reports the saved copy's name once it is moved. CleanUpAction21 moves it
            // back when conf.oamkept is "true".
            fs.moveFile(bmsroot+"/OAMServer.properties",
            bmsroot+"/OAMServer.old", true);
            // This is skipped when moveFile throws, so oamFile then still names
            // OAMServer.properties.
            oamFile = "OAMServer.old";
         }
         catch(Exception ex){ex.printStackTrace();}
      }
      // normalize bmsroot to unix format
      bmsroot = bmsroot.replace('\\','/');
      // Example: "C:\Prog\BMS\" becomes "C:/Prog/BMS" once the separators are swapped and the
      // trailing slash is cut.
      if(bmsroot.endsWith("/"))
         bmsroot = bmsroot.substring(0,bmsroot.length()-1);
      try{
      	WizardBean bms_service = (WizardBean) getWizardTree().getBean("BMSService");
			// The service bean is active only when the service is chosen, and the start and
			// desktop icons are active only when it is not.
			bms_service.setActive(isService);
		 ProductService ps = (ProductService) getService("productService");
			ps.setProductBeanProperty(PRODUCT_URL,"ServerStartIcon","active",new Boolean(!isService));
			ps.setProductBeanProperty(PRODUCT_URL,"ServerDesktopIcon","active",new Boolean(!isService));
		  }
      catch(Exception ex){
      	ex.printStackTrace();
         }

      // Stops the host lookup thread if it is still running when the panel is left.
      if (updater != null && updater.isAlive())
           updater.interrupt();
   }
   catch(Exception ex){
   	ex.printStackTrace();
   }
   // These reads sit outside the outer try, so they still happen when the file move or bean
   // updates above fail.
   sPort = portValue.getText().trim();
   isNotebook =  notebook_checkbox.getState();
   polling = (isNotebook) ? 0 : 30;
   dbhost = dbHost.getText();
   // Takes the two-letter code from an item such as "de - German".
   language=lang.getSelectedItem().substring(0,2);
   host = urlValue.getText();
		try
		{
			// An empty or non-numeric entry, such as "8o", makes port 80.
			port = Integer.parseInt( sPort );
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			port = 80;
			}
     return true;
}

  /**
   * Adds the helpsys classes to the built installer.
   */
  public void  build(WizardBuilderSupport support){
  try{
  	support.putClass("se.elnolia.sea.helpsys.IndexTable");
  	support.putClass("se.elnolia.sea.helpsys.ZIPElement");
  	}
  catch(Exception ex){
	ex.printStackTrace();
  	}
  }

  /**	Looks up the host name of the local host and shows it in the URL field.
   */

  public void run() {
   try{
      InetAddress myself = InetAddress.getLocalHost();
      theHost = myself.getHostName();
      // Looking the address up again forces a reverse lookup, so the name comes from the address
      // rather than the local name. The result fills the URL field if nothing is in it yet.
      theHost = InetAddress.getByName(myself.getHostAddress()).getHostName();
      if (urlValue.getText().trim().length()==0)
        urlValue.setText(theHost);
  }
  catch(Throwable ex){
  	ex.printStackTrace();
  }
  }
  /**
   * Reacts only to the keep-properties checkbox: checking it disables the database host field and
   * resolves the host again, while unchecking it enables the field and leaves its text as it is.
   */
  public void itemStateChanged(ItemEvent event) {
     Object o = event.getSource();
     if (o.equals(oamprop_checkbox)){
        dbHost.setEnabled(!oamprop_checkbox.getState());
        if(oamprop_checkbox.getState()){
           dbhost = resolveString("$W(searchDb.hostName)");
           dbHost.setText(dbhost);
        }
     }
   return;
  }
}
