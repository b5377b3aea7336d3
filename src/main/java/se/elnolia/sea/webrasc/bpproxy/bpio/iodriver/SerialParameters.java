package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/*
 * Contains Serial parameters which are needed for opening the port.
 * There are also constants defined representing Modem connection types (manual, callback, transfer, etc.).
 *
 * There are constructors for direct V24, V24 through an agent, direct modem, modem through an agent
 * and IPU connections. All other values are set to their defaults.
 */
public class SerialParameters implements Cloneable{
		
	/**
		Connection types constants 
	 */
	public final static int CONNECT_DIRECT_MODEM   = 1;
	public final static int CONNECT_DIRECT_V24     = 2;
	public final static int CONNECT_AGENT_MODEM    = 3;
	public final static int CONNECT_AGENT_V24      = 4;
	public final static int CONNECT_IPU 		   = 5;
	public final static int CONNECT_UNDEFINE 	   = 6;
	public final static int CONNECT_DECT_FLAG	   = 0x4000;
	
	/**
		Modem connection types constants
	 */
	public final static int MODEM_NORMAL            = 0x00;
	public final static int MODEM_MANUAL            = 0x01;
	public final static int MODEM_TRANSFER          = 0x02;
	public final static int MODEM_CALLBACK          = 0x03;
	public final static int MODEM_CALLBACK_TRANSFER = 0x04;
	
	/**
		Mode type constants.
	 */
	public final static int MODE_READWRITE = 0x00;
	public final static int MODE_READONLY = 0x02;

	/**
		Default password
	 */
	public final static int PASSWORD_MAXLENGTH = 5;
	public final static String STANDARD_PASSWORD = "33333";

	public final static int DECT_PASSWORD_MAXLENGTH = 6;
	public final static String DECT_STANDARD_PASSWORD = "";
	
	/**
		Dect connection types 
	 */
	public final static int DECT_NONE		= 0;
	public final static int DECT_SWITCHING	= 1;
	public final static int DECT_PARALLEL	= 2;

	private int flowControlIn;
	private int baudRate;
	private int flowControlOut;
	private int databits;
	private int stopbits;
	private int parity;
	private String portName;
	private String modemDialType;
	private String modemInitString;
	private String modemNumber;
	private String partner_host;
	private String my_host;
	private int port;
	private int connection_type = CONNECT_UNDEFINE;
	private String  password;
	private int rw_mode;	
	private int ipu_port;
	private String ipu_address;
	private int modem_connection_type;
	private int dectType = DECT_NONE;
	private String dectPortName = "";
	private String dectPassword = "";
	private int dectBaudRate;
	private int dectIPUPort;
	
	/**
		Creates a copy of these parameters with copies of the string attributes
	 */
	public Object clone()
	{
		SerialParameters o = null;
		try {
			o = (SerialParameters)super.clone();
		} catch(CloneNotSupportedException e) {
			e.printStackTrace(); 
		}
		if(o != null){
			// Clone the attributes that are references.
			o.portName = new String(portName);
			o.modemDialType = new String(modemDialType);
			o.modemInitString = new String(modemInitString);
			o.modemNumber = new String(modemNumber);
			o.partner_host = (partner_host == null) ? null : new String(partner_host);
			o.my_host = (my_host == null) ? null : new String(my_host);
			o.password = new String(password);
			o.ipu_address = (ipu_address == null) ? null : new String(ipu_address);
			o.dectPortName = new String(dectPortName);			
			o.dectPassword = new String(dectPassword);
			
		}
		return o;
 	}
	
	/**
		Dumps the parity value into a string 
		@param parity Value of parity
		@return Text representation of parity value
	 */
	public static String getParityString(int parity) {
		switch(parity) {
			case 0:	return "None";
			case 1: return "Odd"; 
			case 2: return "Even";
			default: return "None";
		}
	}

	/**
		Dumps the stopbits value in the string 
		@param stopbits Value of paramiter stopbits
		@return Tekst representation of stopbits parameter
	 */
	public static String getStopbitsString(int stopbits) {
		switch(stopbits) {
			case 1: return "1";
			case 2: return "2"; 
			case 3: return "1.5";
			default: return "1";
		}
	}

	/**
		Dumps the databits value into a string 
		@param databits Value of parameter databits
		@return Text representation of databits parameter
	 */
	public static String getDatabitsString(int databits) {
		switch(databits) {
			case 5: return "5";
			case 6: return "6";
			case 7: return "7";
			case 8: return "8";
			default: return "8";
		}
	}

	/**
		Converts the databits string into integer 
		@param databits String which represent the databits value
		@return Integer representation of databits parameter
	 */
	public static int databitsStr2Int(String databits) {
		if (databits.equals("5"))
			return 5;
		if (databits.equals("6"))
			return 6;
		if (databits.equals("7"))
			return 7;
		if (databits.equals("8"))
			return 8;
		return 8;
	}

	/**
		Converts the stopbits string into integer 
		@param stopbits String which represent the stopbits value
		@return Integer representation of stopbits parameter
	 */
	public static int stopbitsStr2Int(String stopbits) {
		if (stopbits.equals("1"))
			return 1;
		if (stopbits.equals("1.5"))
			return 3;
		if (stopbits.equals("2"))
			return 2;
		return 1;
	}

	/**
		Sets the parity parameter by the string parameter. 
		@param parity String which represent the strarting parameter
		@return Integer value of parity parameter
	 */
	public static int setParity(String parity) {
		if(parity.equals("None")) return 0;
		if(parity.equals("Even")) return 2;
		if(parity.equals("Odd")) return 1;
		return 0;
	}

	// Helper that converts a flow control value into a string
	private String flowToString(int flowControl) {
		switch(flowControl) {
		case 0:	return "None";
		case 1:	return "RTS/CTS In";
		case 2:	return "RTS/CTS Out";
		case 4:	return "Xon/Xoff In";
		case 8:	return "Xon/Xoff Out";
		default: return "None";
		}
	}

	/**
	 *Prints all serial parameters of current connection to System.out
	 */
	public void printParametars() {
		System.out.println("\n------------------------------------ CONNECTION ---");
		if(connection_type == CONNECT_DIRECT_V24 || connection_type == CONNECT_DIRECT_MODEM ||
			connection_type == CONNECT_AGENT_V24 || connection_type == CONNECT_AGENT_MODEM) {
			System.out.println("SERIAL PORT..........: "+portName);
			System.out.println("BAUDRATE.............: "+baudRate);
			System.out.println("INPUT FLOW CONTROL...: "+flowToString(flowControlIn));
			System.out.println("OUTPUT FLOW CONTROL..: "+flowToString(flowControlOut));
			System.out.println("DATABITS.............: "+getDatabitsString(databits));
			System.out.println("STOPBITS.............: "+getStopbitsString(stopbits));
			System.out.println("PARITY...............: "+getParityString(parity));
			System.out.println("PASSWORD.............: *****");
		}
		if(connection_type == CONNECT_DIRECT_MODEM || connection_type == CONNECT_AGENT_MODEM) {
			System.out.println("Modem Dial Type......: "+modemDialType);
			System.out.println("Modem Init String....: "+modemInitString);
			System.out.println("Modem Number.........: "+modemNumber);
			String modconntype = new String("UNDEFINE");
			switch(modem_connection_type) {
				case MODEM_NORMAL: modconntype = "NORMAL";break;
				case MODEM_MANUAL: modconntype = "MANUAL"; break;
				case MODEM_TRANSFER: modconntype = "TRANSFER"; break;
				case MODEM_CALLBACK: modconntype = "CALLBACK"; break;
				case MODEM_CALLBACK_TRANSFER: modconntype = "CALLBACK - TRANSFER"; break;
			}
			System.out.println("Modem Connection Type.........: "+modconntype);
		}
		if(connection_type == CONNECT_AGENT_V24 || connection_type == CONNECT_AGENT_MODEM) {
			System.out.println("My Host..............: "+my_host);
			System.out.println("Partner Host.........: "+partner_host);
			System.out.println("Port.................: "+port);
		}
		if(connection_type == CONNECT_IPU) {
			System.out.println("IPU Address..........: "+ipu_address);
			System.out.println("IPU Port.............: "+ipu_port);
			System.out.println("DECT IPU Port........: "+dectIPUPort);
		}
		if(rw_mode == MODE_READWRITE) System.out.println("MODE ................: R/W");
		else System.out.println("MODE .................: Read Only");
		System.out.println("\n------------------------------------ CONNECTION ---");
	}

	/**
	 * @return String array of all serial parameters
	 */
	public String[] getParametarLines() {
		String[] str = new String[21];
		
		str[0] = new String("CONNECTION PARAMETERS");
		str[1] = new String("SERIAL PORT..........: "+portName);
		str[2] = new String("BAUDRATE.............: "+baudRate);
		str[3] = new String("INPUT FLOW CONTROL...: "+flowToString(flowControlIn));
		str[4] = new String("OUTPUT FLOW CONTROL..: "+flowToString(flowControlOut));
		str[5] = new String("DATABITS.............: "+getDatabitsString(databits));
		str[6] = new String("STOPBITS.............: "+getStopbitsString(stopbits));
		str[7] = new String("PARITY...............: "+getParityString(parity));
		str[8] = new String("Modem Dial Type......: "+modemDialType);
		str[9] = new String("Modem Init String....: "+modemInitString);
		str[10] = new String("Modem Number.........: "+modemNumber);
		str[11] = new String("My Host..............: "+my_host);
		str[12] = new String("Partner Host.........: "+partner_host);
		str[13] = new String("Port.................: "+port);
		str[14] = new String("PASSWORD.............: "+password);
		if(rw_mode == MODE_READWRITE) str[15] = new String("MODE ................: R/W");
		else str[15] = new String("MODE .................: Read Only");
		str[16] = new String("IPU PORT.............: "+ipu_port);
		str[17] = new String("IPU ADDRESS..........: "+ipu_address);
		str[18] = new String("MODEM CON TYPE.......: "+modem_connection_type);
		str[19] = new String("DECT IPU Port........: "+dectIPUPort);
		str[20] = new String("------------------------------------");
		return str;
	}

	/**
	  * Reads String from the SocketInputStream. Strings are written as a
	  * length followed by the characters, as done by writeParameters.
	  * @param input input stream
	  * @throws Exception when it couldn't read a string from the socket
	  * @return Deserialized String from the socket input stream
	  */
	private String readString(DataInputStream input) throws Exception {
		StringBuffer temp = new StringBuffer();
		try {
			int size = input.readInt();
			if(size < 0) throw new IOException("Invalid string length: " + size);
			for(int i=0; i<size; i++) temp.append(input.readChar());
		} catch(Exception ex) {
			throw new Exception("SerialParameters: CANNOT RAEAD STRING FROM SOCKET - "+ex);
		}
		return temp.toString();
	}
	
	/**
	 * Writes its member values into output stream.
	 * @param output data output stream
	 */
	public void writeParameters(DataOutputStream output) {
		try {
			output.writeInt(baudRate);
			output.writeInt(flowControlIn);
			output.writeInt(flowControlOut);
			output.writeInt(databits);
			output.writeInt(stopbits);
			output.writeInt(parity);
			output.writeInt(port);
			output.writeInt(connection_type);

			output.writeInt(portName.length());
			output.writeChars(portName);

			output.writeInt(modemDialType.length());
			output.writeChars(modemDialType);
		
			output.writeInt(modemInitString.length());
			output.writeChars(modemInitString);

			output.writeInt(modemNumber.length());
			output.writeChars(modemNumber);
			output.writeInt(partner_host.length());

			output.writeChars(partner_host);
			output.writeInt(password.length());
			output.writeChars(password);

			output.writeInt(my_host.length());
			output.writeChars(my_host);
			output.writeInt(rw_mode);
			output.writeInt(modem_connection_type);
		}catch (IOException ex) {
			System.out.println("Can not send serialized parameters to v24agent.");
		}
	}
	
   /**
	* Reads serial parametars from input stream
	* @param input	data input stream
	 */
	public void readParameters(DataInputStream input) throws Exception {
		try {
			baudRate = input.readInt();
			flowControlIn = input.readInt();
			flowControlOut = input.readInt();
			databits = input.readInt();
			stopbits = input.readInt();
			parity = input.readInt();
			port = input.readInt();
			connection_type = input.readInt();
			portName = readString(input);
			modemDialType = readString(input);
			modemInitString = readString(input);
			modemNumber = readString(input);
			partner_host = readString(input);
			password = readString(input);
			my_host = readString(input);
			rw_mode = input.readInt();
			modem_connection_type = input.readInt();
		} catch (IOException ex) {
			System.out.println("Can not send serialized parameters to v24agent.");
			throw ex;
		}
	}	
	
	/**
	 * Constructor used for V24 connection.
	 * @param portName name of the port
	 */
	public SerialParameters(String portName, String password) {
		setDefaultParameters();
		connection_type = CONNECT_DIRECT_V24;
		this.portName = portName;
		modem_connection_type =	MODEM_NORMAL;
		ipu_address = new String("127.0.0.1");
		ipu_port = 6000;
		dectIPUPort = 6001;
		dectType = DECT_NONE;
		
		try{
			setPassword(password);
		}catch(Exception ex) { 
			this.password = STANDARD_PASSWORD;
		}
	}

	/**
	 * Constructor used for V24 connection through V24 Gateway.
	 * @param portName name of the port
	 */
	public SerialParameters(String portName, String password, String my_host,String partner_host, int port) {
		
		setDefaultParameters();
		connection_type = CONNECT_AGENT_V24;
		this.portName = portName;
		modem_connection_type =	MODEM_NORMAL;
		ipu_address = new String("127.0.0.1");
		ipu_port = 6000;
		dectIPUPort = 6001;
		ipu_address = new String("IPU Address");
		dectType = DECT_NONE;
		
		try{
			setPassword(password);
		}catch(Exception ex) { 
			this.password = STANDARD_PASSWORD;
		}
		
		this.my_host = my_host;
		this.partner_host =	partner_host;
		this.port = port;
	}
	
	/**
	 * Constructor used when connecting to modem from local machine.
	 * @param portName	name of the port through which modem is connected
	 * @param modemDialType determines in which way modem dials the number
	 * @param modemNumber number to be dialed
	 */
	public SerialParameters(String portName, String password, String modemDialType, String modemNumber) {
			
		setDefaultParameters();
		connection_type = CONNECT_DIRECT_MODEM;
		this.portName = portName;
		modem_connection_type = MODEM_NORMAL;
		ipu_port = 6000;
		dectIPUPort = 6001;
		ipu_address = new String("127.0.0.1");
		dectType = DECT_NONE;
		
		try{
			setPassword(password);
		}catch(Exception ex) { 
			this.password = STANDARD_PASSWORD;
		}
		
		this.modemDialType = modemDialType;
		this.modemNumber = modemNumber;
	}

	/**
	 * Constructor used when connecting to modem Agent Modem type.
	 * @param portName		 name of the serial port
	 * @param modemDialType determines in which way modem dials the number
	 * @param modemNumber   number to be dialed
	 * @param my_host address of OAM server
	 * @param partner_host  address of the partner host
	 * @param port port of the partner host
	 */
	public SerialParameters(String portName, String password, String modemDialType, String modemNumber, String my_host, String partner_host, int port) {
		
		setDefaultParameters();
		connection_type = CONNECT_AGENT_MODEM;
		modem_connection_type = MODEM_NORMAL;
		ipu_port = 6000;
		dectIPUPort = 6001;
		this.portName = portName;
		ipu_address = new String("127.0.0.1");
		dectType = DECT_NONE;
		
		try{
			setPassword(password);
		}catch(Exception ex) { 
			this.password = STANDARD_PASSWORD;
		}
		
		this.modemDialType = modemDialType;
		this.modemInitString = new String("&FE0Q0V0X4&D2S2=29S0=0&K0S38=0");
		this.modemNumber = modemNumber;
		this.my_host = my_host;
		this.partner_host = partner_host;
		this.port = port;
	}

	/**
	 * Constructor used when connecting through IPU. Addition to IPU is selected here.
	 * @param host address of the IPU we wish to use
	 * @param port of the IPU
	 */
	public SerialParameters(String host, int port, String password) {
		
		setDefaultParameters();
		connection_type = CONNECT_IPU;
		modem_connection_type = MODEM_NORMAL;
		ipu_port = port;
		dectType = DECT_NONE;
		
		if(host == null) this.ipu_address = new String("127.0.0.1");
		else this.ipu_address = host;
		
		try{
			setPassword(password);
		}catch(Exception ex) { 
			this.password = STANDARD_PASSWORD;
		}

	}

	
 	// Default parameters are 
 	//	flow control in: none, flowc out: none, databits: 8, stopbits: 1, parity: none
 	//	baudrate: 9600, modem dial type: DT, modem init string: &FE0Q0V0X4&D2S2=29S0=0&K0S38=0,
 	//	modem number (if needed): 789, port: from Agent.properties or 7777, password: 33333
 	private void setDefaultParameters() {
		connection_type = CONNECT_UNDEFINE;
		portName = new String("COM1");
		password = SerialParameters.STANDARD_PASSWORD;
		baudRate = 9600;
		flowControlIn = 0;
		flowControlOut = 0;
		parity = 0;
		databits = 8;
		stopbits = 1;
		modemDialType =new String("DT");
		modemInitString =new String("&FE0Q0V0X4&D2S2=29S0=0&K0S38=0");
		modemNumber = new String("789");
		my_host = new String("127.0.0.1");
		partner_host = new String("127.0.0.1");
		rw_mode = MODE_READWRITE;
		ipu_address = new String("127.0.0.1");
		ipu_port = 6000;
		dectType = DECT_NONE;
		dectPassword = SerialParameters.DECT_STANDARD_PASSWORD;
		dectPortName = "";
		dectBaudRate = 9600;
		dectIPUPort = 6001;
		setDefaultProperties();
	}

  	// Reads 'Port' from Agent.properties, falling back to 7777
 	private void setDefaultProperties(){
	 	Properties def_prop = new Properties();
		FileInputStream in = null;
		try{
			in = new FileInputStream("Agent.properties");
		 	def_prop.load(in);
			port = Integer.parseInt(def_prop.getProperty("Port"));
		}catch(Exception ex){
			port = 7777;
		}finally{
			if(in != null) {
				try{
					in.close();
				}catch(IOException e){
				}
			}
		}
	}

	
	
	/**
	 *Sets flowControl on in to (0,8,4,1,2) 
	 * @param flowControlIn
	 * @throws Exception if parameter is not valid
	 */
	public void setFlowControlIn(int flowControlIn) throws Exception {
		if(!(	flowControlIn == 0 	  ||
				flowControlIn == 8  ||
				flowControlIn == 4     ||
				flowControlIn == 1   ||
				flowControlIn == 2 ))
			throw new Exception("Invalid parmeter: FlowControlIn.");
		this.flowControlIn = flowControlIn;
	}
	
	public int getFlowControlIn()	{ 
	return flowControlIn; }

	
	/**
	 * Sets the flowControl value for OUT to valid number (0,8,4,1,2)
	 * @param flowControlOut
	 * @throws Exception if flowControl is not valid
	 */
	public void setFlowControlOut(int flowControlOut) throws Exception {
		if(!(	flowControlOut == 0 	  ||
				flowControlOut == 8 ||
				flowControlOut == 4     ||
				flowControlOut == 1   ||
				flowControlOut == 2))
			throw new Exception("Invalid parmeter: FlowControlOut.");
		this.flowControlOut = flowControlOut;
	}

	public int getFlowControlOut(){	
		return flowControlOut; }
	
	/**
	 * Sets value of Databits (only 5,6,7,8 accepted)
	 * @param data
	 * @throws Exception if the parameter is not valid
	 */
	public void setDatabits(int data) throws Exception {
		if(!(data == 5 ||
				data == 6 ||
				data == 7 ||
				data == 8))
			throw new Exception("Invalid parameter: Databits.");
		databits = data;
	}
	
	public int getDatabits() {	
		return databits; 	}

	/**
	 * Sets the value of Stopbits (only 1,3,2 accepted)
	 * @param stop numer of stopbits
	 * @throws Exception if the value is not valid
	 */
	public void setStopbits(int stop) throws Exception {
		if(!(stop == 1 ||
				stop == 3 ||
				stop == 2))
			throw new Exception("Invalid parameter: Stopbits.");
		stopbits = stop;
	}
	
	public int getStopbits() {	
		return stopbits; }

	
	/**
	 * Sets the value of parity (only 0,2,1 accepted)
	 * @param par
	 * @throws Exception if the parameter is not valid
	 */
	public void setParity(int par) throws Exception {
		if(!(	par == 0 ||
				par == 2 	  ||
				par == 1 ))
			throw new Exception("Invalid Parameter: Parity.");
		parity = par;
	}

	public int getParity() {
		return parity; }

	
	/**
	 * Sets the modem dialing type (only DT or DP accepted)
	 * @param type
	 * @throws Exception when the modem dial type is invalid
	 */
	public void setModemDialType(String type) throws Exception {
		if(!(type.equals("DT") || type.equals("DP")))
			throw new Exception("Invalid Parameter: Modem Dial Type.");
		modemDialType = type;
	}

	public String getModemDialType() {
		return modemDialType; }

	public void setModemInitString(String str){
		modemInitString = str;
	}
	public String getModemInitString(){
		return modemInitString; }

	public void setModemNumber(String number){
		modemNumber = number;
	}

	public String getModemNumber(){
		return modemNumber; }

	/**
	 * Sets the address of the Partner host
	 * @param par
	 */
	public void setPartnerHost(String par){
		if(par != null) par = par.trim();
		partner_host = par;
	}
	public String getPartnerHost(){
		return partner_host; }

	/**
	 * Sets the OAM Server host address
	 * @param hos address of my Host
	 */
	public void setOAMServerHost(String hos) {
		if(hos != null) hos = hos.trim();
		my_host = hos;
	}

	public String getOAMServerHost() {
		return my_host; }

	public void setPort(int prt){
		port = prt;
	}

	public int getPort(){
		return port; }

	/**
	 * Sets the password of port
	 * @param pass
	 * @throws Exception if password invalid
	 */
	public void setPassword(String pass) throws Exception {
		if(pass == null || pass.length() > PASSWORD_MAXLENGTH)
			throw new Exception("Invalid Parameter: Password.");
		password = pass;
	}
	public String getPassword(){
		return password; }

	/**
	 * Sets the DECT password
	 * @param dectPass
	 * @throws Exception if password invalid
	 */
	public void setDectPassword(String dectPass) throws Exception {
		if(dectPass == null || dectPass.length() > DECT_PASSWORD_MAXLENGTH)
			throw new Exception("Invalid Parameter: DECT Password.");
		dectPassword = dectPass;
	}
	public String getDectPassword(){
		return dectPassword; }

	/**
	 * Sets baudrate
	 * @param baud
	 */
	public void setBaudRate(int baud) {
		baudRate = baud;
	}

	public int getBaudRate(){
		return baudRate; }

	/**
	 * Sets Dect Baudrate
	 * @param baud
	 */
	public void setDectBaudRate(int baud) {
		dectBaudRate = baud;
	}

	public int getDectBaudRate(){
		return dectBaudRate; }

	/**
	 * Sets the name of the port
	 * @param name
	 * @throws Exception if the port name is not valid
	 */
 	public void setPortName(String name) throws Exception {

		String s = name.substring(0,3);
		if (!(s.equals("COM")))
			throw new Exception("Invalid Parameter: Port Name.");
		portName = name;
	}

	public String getPortName(){
		return portName; }

	public void setDectPortName(String name) throws Exception {
		if (!(name.equals("")) && !(name.substring(0,3).equals("COM")))
			throw new Exception("Invalid Parameter: Port Name.");
		dectPortName = name;
	}

	public String getDectPortName(){
		return dectPortName; }
	
	/**
	 * Sets the connection type (only 2,3,4,5,1,6 accepted, optionally with the DECT flag)
	 * @param connection
	 * @throws Exception if the connection type is invalid
	 */
	public void setConnectionType(int connection) throws Exception {
		int type = connection & ~CONNECT_DECT_FLAG;
		if(!(type == CONNECT_DIRECT_V24 ||
				type == CONNECT_AGENT_MODEM ||
				type == CONNECT_AGENT_V24 || 
				type == CONNECT_IPU ||
				type == CONNECT_DIRECT_MODEM ||
				type == CONNECT_UNDEFINE))
			throw new Exception("Invalid Parameter: Connection Type");
		this.connection_type = connection;
	}

	public int getConnectionType(){
		return connection_type; }
	
	/**
	 * Sets the DECT connection type (only 0,1,2)
	 * @param connection
	 * @throws Exception if the connection type is invalid
	 */ 	
	public void setDectType(int connection) throws Exception {
		if(!(connection == DECT_NONE ||
				connection == DECT_SWITCHING ||
				connection == DECT_PARALLEL))
			throw new Exception("Invalid Parameter: DECT Connection Type");

		dectType = connection;
		}
	public int getDectType(){
		return dectType; }

	
	public int getRWMode() {
		return rw_mode;
	}

	/**
	 *  Sets the RWMode (only 2 or 0 accepted)
 	 */	
	public void setRWMode(int mode) throws Exception {
		if((mode != 2) && (mode != 0))
			throw new Exception("Invalid parameter!");
		rw_mode = mode;
	}

	public int getModemConnectionType() {
		return modem_connection_type;
	}

	/**
	 * Sets modem connection type
	 * @param type
	 */
	public void setModemConnectionType(int type) {
		modem_connection_type = type;
	}

	/**
	 * In case of IPU connection sets the IPU address
	 * @param address
	 */
	public void setIPUAddress(String address) {
		if(address != null) address = address.trim();
		ipu_address = address;
	}

	public String getIPUAddress() {
		return ipu_address;
	}

	public void setIPUPort(int port) throws Exception {
		if(port < 1024 || port > 65535) throw new Exception("Invalid parameter: IPU Port.");
		ipu_port = port;
	}

	public int getIPUPort() {
		return ipu_port;
	}

	public void setDectIPUPort(int dect_port) {
		if(dect_port < 1024 || dect_port > 65535) System.out.println("Invalid parameter: DECT IPU Port.");

		dectIPUPort = dect_port;
	}

	public int getDectIPUPort() {
		return dectIPUPort;
	}
	
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		sb.append("flowControlIn: " 		+ flowControlIn		+"\n");
		sb.append("baudRate: " 				+ baudRate			+"\n");
		sb.append("flowControlOut: " 		+ flowControlOut	+"\n");
		sb.append("databits: " 				+ databits			+"\n");
		sb.append("stopbits: " 				+ stopbits			+"\n");
		sb.append("parity: " 				+ parity			+"\n");
		sb.append("portName: " 				+ portName			+"\n");
		sb.append("modemDialType: " 		+ modemDialType		+"\n");
		sb.append("modemInitString: " 		+ modemInitString	+"\n");
		sb.append("modemNumber: " 			+ modemNumber		+"\n");
		sb.append("partner_host: " 			+ partner_host		+"\n");
		sb.append("my_host: " 				+ my_host			+"\n");
		sb.append("port: " 					+ port				+"\n");
		sb.append("connection_type: " 		+ connection_type	+"\n");
		sb.append("password: " 				+ password			+"\n");
		sb.append("rw_mode: " 				+ rw_mode			+"\n");
		sb.append("ipu_port: " 				+ ipu_port			+"\n");
		sb.append("ipu_address: " 			+ ipu_address		+"\n");
		sb.append("modem_connection_type: "	+ modem_connection_type	+"\n");
		sb.append("dectType: " 				+ dectType			+"\n");
		sb.append("dectPortName: " 			+ dectPortName		+"\n");
		sb.append("dectPassword: " 			+ dectPassword		+"\n");
		sb.append("dectBaudRate: " 			+ dectBaudRate		+"\n");
		sb.append("dectIPUPort: " 			+ dectIPUPort);		
		
		return sb.toString();
	}
}
