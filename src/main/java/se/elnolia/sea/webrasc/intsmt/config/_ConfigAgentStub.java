/*
 * Client-side CORBA proxy that turns each ConfigAgent call into a remote request through the ORB
 * delegate inherited from ObjectImpl. Every method has the same shape: it opens a request named by
 * one entry of xor_strings, marshals its in-arguments in parameter order, invokes, reads the
 * return value and then each out-holder in order, and releases the reply in a finally block. A
 * user exception from the server is rethrown as MARSHAL carrying the exception's repository id. A
 * RemarshalException makes the method call itself again with the same arguments. The operation
 * names and the single repository id are built once at class initialization by passing literals
 * through xorChars and then decodeString, and readObject and writeObject carry the remote
 * reference across Java serialization as a stringified object reference.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHelper;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqSeqHelper;

/**
 * Extends ObjectImpl so that _request, _invoke and _releaseReply are forwarded to whatever
 * Delegate is set on the instance. ObjectImpl rejects these calls when no delegate has been set,
 * so an instance is usable only after the ORB or readObject has attached one.
 */
public class _ConfigAgentStub extends ObjectImpl implements ConfigAgent {
   /**
    * Holds the one repository id that _ids reports. It goes through the same xorChars then
    * decodeString steps as the operation names. It is declared before xor_strings and so is
    * initialized first, which works because both initializers call only static methods and read no
    * other static field.
    */
   private static String[] repositoryIds = { decodeString(xorChars("")) };

   /**
    * Sends a request with no in-arguments. The reply holds two values: the int status, read first,
    * and then the record that SchedulerHelper decodes into the caller's holder. The holder must be
    * non-null, and a null holder fails only after the status has already been read.
    */
   public int getScheduler(SchedulerHolder scheduler){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         // The true flag asks for a reply, so _invoke blocks until one arrives or an exception is
         // raised. Every method in this stub passes true, so none of the operations is sent
         // one-way.
         out = _request(xor_strings[37],true);
         in = _invoke(out);
         // Reads must follow the order in which the server wrote the reply: the return value
         // first, then the out-parameters left to right. Swapping these two reads would decode the
         // scheduler bytes as the status.
         int $result = in.read_long();
         scheduler.value = SchedulerHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         // An ApplicationException means the server raised a user exception. Its input stream is
         // kept in in so that the finally block releases it as well. Only the repository id
         // survives into the MARSHAL message, so none of the exception's fields reach the caller.
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         // The retry is a fresh call of this same method with the same holder, so a new request is
         // built from scratch. This frame's finally block runs only after the nested call returns,
         // with in still null because _invoke threw before assigning it.
         return getScheduler(scheduler);
      }
      finally {
         // Runs after a normal return, after either catch block and after any other exception,
         // handing the reply stream back to the ORB.
         _releaseReply(in);
      }
   }
   /**
    * Shaped like getScheduler: only the operation name is sent. The reply carries the int status
    * followed by one value decoded by LongSeqSeqHelper, which is stored in rights. A null holder
    * fails after the status is read, and the finally block still releases the reply.
    */
   public int getMyRights(LongSeqSeqHolder rights){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[61],true);
         in = _invoke(out);
         int $result = in.read_long();
         rights.value = LongSeqSeqHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getMyRights(rights);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Marshals the int array through LongSeqHelper as the only argument and returns the boolean
    * reply directly, with no status code. A false answer and a remote failure stay distinct,
    * because failures arrive as exceptions rather than as false.
    */
   public boolean hasRight(int[] right){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[38],true);
         // The array is written before _invoke, and nothing is read back into it, so it acts
         // purely as an in-argument.
         LongSeqHelper.write(out,right);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return hasRight(right);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes right and then otherRight as two sequences in that order and returns the boolean
    * reply. The server reads the arguments by position, so swapping them changes the request
    * silently instead of failing.
    */
   public boolean hasOneRight(int[] right,int[] otherRight){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[17],true);
         LongSeqHelper.write(out,right);
         LongSeqHelper.write(out,otherRight);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return hasOneRight(right,otherRight);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Reads the int status and then lets USRecHelper decode the record into the holder. The
    * holder's value is replaced only after decoding succeeds, so a failure while reading leaves
    * the caller's previous value in place.
    */
   public int getUS(USRecHolder record){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[65],true);
         in = _invoke(out);
         int $result = in.read_long();
         record.value = USRecHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getUS(record);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * The mirror of getUS on the wire: the record is written with USRecHelper as the only argument,
    * and only the int status comes back.
    */
   public int setUS(USRec record){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[87],true);
         USRecHelper.write(out,record);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return setUS(record);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends seven arguments in a fixed order: the three strings, then offset, ascending, count and
    * options. It reads three results: the int status, the node sequence into nodes, and an int
    * into total. Every write and read is positional, so adding or reordering a parameter must
    * match the server's order exactly.
    */
   public int getNodeListSearch(NodeSeqHolder nodes,java.lang.String pattern,java.lang.String field,java.lang.String sortField,int offset,boolean ascending,int count,int options, org.omg.CORBA.IntHolder total){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[27],true);
         out.write_string(pattern);
         out.write_string(field);
         out.write_string(sortField);
         out.write_long(offset);
         out.write_boolean(ascending);
         out.write_long(count);
         out.write_long(options);
         in = _invoke(out);
         int $result = in.read_long();
         nodes.value = NodeSeqHelper.read(in);
         // total is read after the node sequence. If decoding fails at this point, nodes has
         // already been replaced while total keeps its old value.
         total.value = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getNodeListSearch(nodes,pattern,field,sortField,offset,ascending,count,options,total);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * The form of getNodeListSearch without arguments. It reads the status and the node sequence,
    * and no total count comes back.
    */
   public int getNodeList(NodeSeqHolder nodes){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[19],true);
         in = _invoke(out);
         int $result = in.read_long();
         nodes.value = NodeSeqHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getNodeList(nodes);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name string as the only argument and returns the int read from the reply unchanged.
    * The stub gives that int no meaning of its own.
    */
   public int getRefresh(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[80],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getRefresh(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Same request shape as getRefresh, but the reply carries a boolean, read with read_boolean
    * instead of read_long. Reading the wrong type would misdecode the reply.
    */
   public boolean checkRefresh(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[98],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return checkRefresh(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * One string argument and an int reply. The stub keeps no lock state of its own, so the result
    * reflects only what the server returns for this request.
    */
   public int lock(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[54],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return lock(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the server's boolean directly. Unlike lock, no status code is
    * involved.
    */
   public boolean isLocked(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[95],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isLocked(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name. The reply is read as the status, then the VerSeqHelper sequence into
    * versions, then the ErrorInfoHelper record into error. If the error read fails, versions has
    * already been overwritten.
    */
   public int getVersions(java.lang.String name, VerSeqHolder versions, ErrorInfoHolder error){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[70],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         versions.value = VerSeqHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getVersions(name,versions,error);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name before the VerRec, matching the parameter list, and returns only the int status.
    * Nothing is read back into the version record.
    */
   public int updateVersion(java.lang.String name,VerRec version){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[31],true);
         out.write_string(name);
         VerRecHelper.write(out,version);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return updateVersion(name,version);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name. After the int status, NodeSerialRecHelper decodes one record into the serial
    * holder.
    */
   public int getNodeSerial(java.lang.String name, NodeSerialRecHolder serial){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[74],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         serial.value = NodeSerialRecHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getNodeSerial(name,serial);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Counterpart of getNodeSerial: name and then the record are written, and only the status is
    * read back.
    */
   public int setNodeSerial(java.lang.String name,NodeSerialRec serial){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[3],true);
         out.write_string(name);
         NodeSerialRecHelper.write(out,serial);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return setNodeSerial(name,serial);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Same pattern as getNodeSerial, but the record decoded into the holder is read by
    * NodeCustRecHelper.
    */
   public int getNodeCust(java.lang.String name, NodeCustRecHolder cust){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[92],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         cust.value = NodeCustRecHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getNodeCust(name,cust);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes the name and then the NodeCustRec, and returns the status read from the reply.
    */
   public int setNodeCust(java.lang.String name,NodeCustRec cust){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[29],true);
         out.write_string(name);
         NodeCustRecHelper.write(out,cust);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return setNodeCust(name,cust);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes two strings, name and then password, with write_string, and returns the int reply as
    * it arrives.
    */
   public int updatePswd(java.lang.String name,java.lang.String password){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[2],true);
         out.write_string(name);
         out.write_string(password);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return updatePswd(name,password);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Reads the status and then one string into password.value. StringHolder carries the
    * out-parameter because a Java String argument cannot be filled in place.
    */
   public int getPswd(java.lang.String name, org.omg.CORBA.StringHolder password){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[36],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         password.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getPswd(name,password);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Takes three in-arguments: name, address, and the progress reference marshalled by
    * ProgressIndicatorHelper. It has two out-holders, read as node and then error after the
    * status. The progress argument is only written and never read back, so the caller's reference
    * is left as it was.
    */
   public int addConnect(java.lang.String name,java.lang.String address,ProgressIndicator progress, NodeRecHolder node, ErrorInfoHolder error){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[21],true);
         out.write_string(name);
         out.write_string(address);
         ProgressIndicatorHelper.write(out,progress);
         in = _invoke(out);
         int $result = in.read_long();
         node.value = NodeRecHelper.read(in);
         error.value = ErrorInfoHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return addConnect(name,address,progress,node,error);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the reply's boolean.
    */
   public boolean disconnectAndRemove(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[82],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return disconnectAndRemove(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name, then reads the status and a NodeRecHelper record into node. The node is
    * assigned only after its decoding completes.
    */
   public int addLoad(java.lang.String name, NodeRecHolder node){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[42],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         node.value = NodeRecHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return addLoad(name,node);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Like addLoad, with the int version written immediately after name. The server reads it as a
    * 32-bit long.
    */
   public int addLoadVersion(java.lang.String name,int version, NodeRecHolder node){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[11],true);
         out.write_string(name);
         out.write_long(version);
         in = _invoke(out);
         int $result = in.read_long();
         node.value = NodeRecHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return addLoadVersion(name,version,node);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Wire shape identical to addLoad: the name goes out, and the status and a node record come
    * back. Only the xor_strings slot tells the two requests apart.
    */
   public int addNew(java.lang.String name, NodeRecHolder node){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[58],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         node.value = NodeRecHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return addNew(name,node);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name, then progModel, then version. Both ints share a type, so passing them in swapped
    * order compiles and is sent without any error from the stub.
    */
   public int addNewPM(java.lang.String name,int progModel,int version, NodeRecHolder node){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[79],true);
         out.write_string(name);
         out.write_long(progModel);
         out.write_long(version);
         in = _invoke(out);
         int $result = in.read_long();
         node.value = NodeRecHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return addNewPM(name,progModel,version,node);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * addConnect without the node holder: name, address and progress are written, and the status
    * and then the error record are read.
    */
   public int connect(java.lang.String name,java.lang.String address,ProgressIndicator progress, ErrorInfoHolder error){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[47],true);
         out.write_string(name);
         out.write_string(address);
         ProgressIndicatorHelper.write(out,progress);
         in = _invoke(out);
         int $result = in.read_long();
         error.value = ErrorInfoHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return connect(name,address,progress,error);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the int status.
    */
   public int remove(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[6],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return remove(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Has no in-arguments. Only the operation name travels, and an int comes back.
    */
   public int removeAll(){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[88],true);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return removeAll();
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the int status from the reply.
    */
   public int disconnect(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[43],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return disconnect(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the int status.
    */
   public int store(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[64],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return store(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes the name and then a LoadRec through LoadRecHelper, and returns the status.
    */
   public int startLoad(java.lang.String name,LoadRec load){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[51],true);
         out.write_string(name);
         LoadRecHelper.write(out,load);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return startLoad(name,load);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Same parameter types and order as startLoad. The two differ on the wire only in the
    * xor_strings slot used as the operation name.
    */
   public int startStore(java.lang.String name,LoadRec load){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[25],true);
         out.write_string(name);
         LoadRecHelper.write(out,load);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return startStore(name,load);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes the name followed by one boolean flag, and returns the int status.
    */
   public int storeBP(java.lang.String name,boolean flag){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[73],true);
         out.write_string(name);
         out.write_boolean(flag);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return storeBP(name,flag);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the int status.
    */
   public int delete(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[81],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return delete(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the server's boolean. A remote or marshalling failure surfaces as
    * an exception rather than as false.
    */
   public boolean isConnexionOk(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[12],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isConnexionOk(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * A boolean query on the name with the same marshalling as isConnexionOk.
    */
   public boolean isOnline(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[55],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isOnline(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the boolean reply.
    */
   public boolean isReadOnly(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[52],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isReadOnly(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the boolean read by read_boolean.
    */
   public boolean isComplete(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[83],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isComplete(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * A boolean query keyed by the name, marshalled the same way as the other is-methods.
    */
   public boolean isRemote(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[13],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isRemote(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Unlike the boolean queries around it, this reads an int with read_long and returns it without
    * interpreting it.
    */
   public int getConnectionType(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[35],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getConnectionType(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the boolean reply.
    */
   public boolean isBusy(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[28],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isBusy(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Has no arguments and a boolean result, so the request consists of the operation name alone.
    */
   public boolean isLabMode(){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[4],true);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isLabMode();
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the boolean reply.
    */
   public boolean isSWUG(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[44],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isSWUG(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the boolean reply.
    */
   public boolean isLoaded(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[56],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isLoaded(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * The per-name form of isModifiedAll: the name is written and one boolean is read back.
    */
   public boolean isModified(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[90],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isModified(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Has no arguments and returns a boolean, in contrast to isModified, which takes a name.
    */
   public boolean isModifiedAll(){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[63],true);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isModifiedAll();
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and reads a boolean. Its neighbour checkActive sends the same argument but
    * reads an int.
    */
   public boolean isActive(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[75],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isActive(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns an int read with read_long rather than a boolean.
    */
   public int checkActive(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[78],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return checkActive(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Has no arguments. Despite the check prefix, it returns a boolean like isModifiedAll, not an
    * int.
    */
   public boolean checkActiveAll(){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[34],true);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return checkActiveAll();
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the boolean reply.
    */
   public boolean canModify(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[40],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return canModify(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the int read from the reply.
    */
   public int getProgModel(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[57],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getProgModel(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Returns the reply's single string directly, with no status code and no holder.
    */
   public java.lang.String getOwner(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[8],true);
         out.write_string(name);
         in = _invoke(out);
         String $result = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         // For String results as well, a server user exception is thrown as MARSHAL and no value
         // is returned.
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getOwner(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the string array that StrSeqHelper decodes from the reply.
    */
   public java.lang.String[] getUserList(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[10],true);
         out.write_string(name);
         in = _invoke(out);
         java.lang.String[] $result = StrSeqHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getUserList(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and reads the int status and then the ErrorInfoHelper record into the error
    * holder.
    */
   public int checkAlive(java.lang.String name, ErrorInfoHolder error){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[53],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         error.value = ErrorInfoHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return checkAlive(name,error);
      }
      finally {
         _releaseReply(in);
      }
   }
   public boolean isDECT(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[22],true);
         out.write_string(name);
         in = _invoke(out);
         boolean $result = in.read_boolean();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return isDECT(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name, reads the status, and then lets ManagedObjectHelper decode one object into
    * the holder.
    */
   public int getMO(java.lang.String name, ManagedObjectHolder managedObject){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[45],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         managedObject.value = ManagedObjectHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getMO(name,managedObject);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Argument and reply layout identical to getMO. Only the xor_strings slot differs, so the two
    * map to different server operations.
    */
   public int getMO2(java.lang.String name, ManagedObjectHolder managedObject){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[60],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         managedObject.value = ManagedObjectHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getMO2(name,managedObject);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Has no in-arguments. It reads the status and then a MOSeqHelper sequence into tree.
    */
   public int getTree(MOSeqHolder tree){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[30],true);
         in = _invoke(out);
         int $result = in.read_long();
         tree.value = MOSeqHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getTree(tree);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * getTree with a name argument written before invoking. The reply layout is the same.
    */
   public int getSubTree(java.lang.String name, MOSeqHolder tree){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[99],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         tree.value = MOSeqHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getSubTree(name,tree);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Has no arguments and reads the status followed by a MOSeqHelper sequence.
    */
   public int getTopLevelTree(MOSeqHolder tree){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[26],true);
         in = _invoke(out);
         int $result = in.read_long();
         tree.value = MOSeqHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getTopLevelTree(tree);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * getTopLevelTree with the name added as the only in-argument.
    */
   public int getTopLevelSubTree(java.lang.String name, MOSeqHolder tree){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[76],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         tree.value = MOSeqHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getTopLevelSubTree(name,tree);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and reads the int status followed by a reply string stored in the
    * StringHolder.
    */
   public int addSWUG(java.lang.String name, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[89],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return addSWUG(name,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name and then file, and reads the status and then the reply string.
    */
   public int sendSWUG(java.lang.String name,java.lang.String file, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[72],true);
         out.write_string(name);
         out.write_string(file);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return sendSWUG(name,file,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Same two string arguments as sendSWUG, but only the int status comes back and no reply text
    * is read.
    */
   public int sendSWUGFile(java.lang.String name,java.lang.String file){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[48],true);
         out.write_string(name);
         out.write_string(file);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return sendSWUGFile(name,file);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes seven strings in the listed order: name, fromVersion, toVersion, fromFile, toFile,
    * market and outputFile. All of them share one type, so an argument in the wrong position is
    * not caught here.
    */
   public int createSWUGDiffFile(java.lang.String name,java.lang.String fromVersion,java.lang.String toVersion,java.lang.String fromFile,java.lang.String toFile,java.lang.String market,java.lang.String outputFile){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[39],true);
         out.write_string(name);
         out.write_string(fromVersion);
         out.write_string(toVersion);
         out.write_string(fromFile);
         out.write_string(toFile);
         out.write_string(market);
         out.write_string(outputFile);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return createSWUGDiffFile(name,fromVersion,toVersion,fromFile,toFile,market,outputFile);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name, version and outputFile, and returns the int status.
    */
   public int createFWUGFile(java.lang.String name,java.lang.String version,java.lang.String outputFile){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[49],true);
         out.write_string(name);
         out.write_string(version);
         out.write_string(outputFile);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return createFWUGFile(name,version,outputFile);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name, market, version and outputFile. Market comes before version here, which differs
    * from the argument order of createSWUGDiffFile.
    */
   public int createMarketFile(java.lang.String name,java.lang.String market,java.lang.String version,java.lang.String outputFile){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[16],true);
         out.write_string(name);
         out.write_string(market);
         out.write_string(version);
         out.write_string(outputFile);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return createMarketFile(name,market,version,outputFile);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name and then ipu, and reads the status and a reply string.
    */
   public int addIPUUP(java.lang.String name,java.lang.String ipu, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[91],true);
         out.write_string(name);
         out.write_string(ipu);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return addIPUUP(name,ipu,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Same wire layout as addIPUUP: two strings out, then the status and a string back.
    */
   public int getSysInfo(java.lang.String name,java.lang.String ipu, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[1],true);
         out.write_string(name);
         out.write_string(ipu);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getSysInfo(name,ipu,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name and ipu, and reads the status followed by the reply string.
    */
   public int restartIPU(java.lang.String name,java.lang.String ipu, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[46],true);
         out.write_string(name);
         out.write_string(ipu);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return restartIPU(name,ipu,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Shaped like addIPUUP; only the xor_strings slot differs.
    */
   public int removeIPUUP(java.lang.String name,java.lang.String ipu, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[41],true);
         out.write_string(name);
         out.write_string(ipu);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return removeIPUUP(name,ipu,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes four strings, name, ipu, image and location, and reads the status and a reply string.
    * checkDiscSpace, sendImage, removeImage and setActiveImage use this exact layout.
    */
   public int checkImage(java.lang.String name,java.lang.String ipu,java.lang.String image,java.lang.String location, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[62],true);
         out.write_string(name);
         out.write_string(ipu);
         out.write_string(image);
         out.write_string(location);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return checkImage(name,ipu,image,location,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Same four-string request and status-plus-string reply as checkImage.
    */
   public int checkDiscSpace(java.lang.String name,java.lang.String ipu,java.lang.String image,java.lang.String location, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[59],true);
         out.write_string(name);
         out.write_string(ipu);
         out.write_string(image);
         out.write_string(location);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return checkDiscSpace(name,ipu,image,location,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name, ipu, image and location in that order, and reads the status and the reply text.
    */
   public int sendImage(java.lang.String name,java.lang.String ipu,java.lang.String image,java.lang.String location, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[23],true);
         out.write_string(name);
         out.write_string(ipu);
         out.write_string(image);
         out.write_string(location);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return sendImage(name,ipu,image,location,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * The four-string image request layout, with the operation chosen by its own xor_strings slot.
    */
   public int removeImage(java.lang.String name,java.lang.String ipu,java.lang.String image,java.lang.String location, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[24],true);
         out.write_string(name);
         out.write_string(ipu);
         out.write_string(image);
         out.write_string(location);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return removeImage(name,ipu,image,location,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Identical marshalling to the other image methods: four strings out, and the status and reply
    * string in.
    */
   public int setActiveImage(java.lang.String name,java.lang.String ipu,java.lang.String image,java.lang.String location, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[93],true);
         out.write_string(name);
         out.write_string(ipu);
         out.write_string(image);
         out.write_string(location);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return setActiveImage(name,ipu,image,location,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name and ipu, and reads the status and the reply string.
    */
   public int listImages(java.lang.String name,java.lang.String ipu, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[33],true);
         out.write_string(name);
         out.write_string(ipu);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return listImages(name,ipu,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name and ipu, and reads the status followed by the reply string.
    */
   public int disconnectIPU(java.lang.String name,java.lang.String ipu, org.omg.CORBA.StringHolder reply){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[32],true);
         out.write_string(name);
         out.write_string(ipu);
         in = _invoke(out);
         int $result = in.read_long();
         reply.value = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return disconnectIPU(name,ipu,reply);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name, then reads the status and one ProgressRecHelper record into the holder.
    */
   public int getProgress(java.lang.String name, ProgressRecHolder progress){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[9],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         progress.value = ProgressRecHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getProgress(name,progress);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends only the name and fills three holders after the status, in order: hardware, directory
    * and facility differences, each with its own helper.
    */
   public int compare(java.lang.String name, DiffhwSeqHolder hwDiffs, DiffdirSeqHolder dirDiffs, DifffacSeqHolder facDiffs){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[15],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         // The three holders are assigned one after another. A decoding failure in a later
         // sequence leaves the earlier holders already replaced and the later ones untouched.
         hwDiffs.value = DiffhwSeqHelper.read(in);
         dirDiffs.value = DiffdirSeqHelper.read(in);
         facDiffs.value = DifffacSeqHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return compare(name,hwDiffs,dirDiffs,facDiffs);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the int status.
    */
   public int cancel(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[86],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return cancel(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name and then file, and reads the status and an ErrorInfoHelper record into error.
    */
   public int doimport(java.lang.String name,java.lang.String file, ErrorInfoHolder error){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[97],true);
         out.write_string(name);
         out.write_string(file);
         in = _invoke(out);
         int $result = in.read_long();
         error.value = ErrorInfoHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return doimport(name,file,error);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name and file, then the int format and the boolean overwrite. The reply is the status
    * followed by the error record.
    */
   public int doexport(java.lang.String name,java.lang.String file,int format,boolean overwrite, ErrorInfoHolder error){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[77],true);
         out.write_string(name);
         out.write_string(file);
         out.write_long(format);
         out.write_boolean(overwrite);
         in = _invoke(out);
         int $result = in.read_long();
         error.value = ErrorInfoHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return doexport(name,file,format,overwrite,error);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Same arguments and reply as doimport; the two differ only in the xor_strings slot used.
    */
   public int doimport_rasc(java.lang.String name,java.lang.String file, ErrorInfoHolder error){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[96],true);
         out.write_string(name);
         out.write_string(file);
         in = _invoke(out);
         int $result = in.read_long();
         error.value = ErrorInfoHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return doimport_rasc(name,file,error);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes the name and then newName, and reads the status and the error record.
    */
   public int copy(java.lang.String name,java.lang.String newName, ErrorInfoHolder error){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[0],true);
         out.write_string(name);
         out.write_string(newName);
         in = _invoke(out);
         int $result = in.read_long();
         error.value = ErrorInfoHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return copy(name,newName,error);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Marshalled exactly like copy, with name and then newName, under a different slot.
    */
   public int rename(java.lang.String name,java.lang.String newName, ErrorInfoHolder error){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[14],true);
         out.write_string(name);
         out.write_string(newName);
         in = _invoke(out);
         int $result = in.read_long();
         error.value = ErrorInfoHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return rename(name,newName,error);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name followed by the int progModel, and reads the status and the error record.
    */
   public int changePM(java.lang.String name,int progModel, ErrorInfoHolder error){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[67],true);
         out.write_string(name);
         out.write_long(progModel);
         in = _invoke(out);
         int $result = in.read_long();
         error.value = ErrorInfoHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return changePM(name,progModel,error);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Returns the reply's single string directly, as getOwner does.
    */
   public java.lang.String getIPAddress(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[18],true);
         out.write_string(name);
         in = _invoke(out);
         String $result = in.read_string();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getIPAddress(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes seven arguments: name, ipu, port, the boolean enabled, level, mask and target. Port,
    * level and mask are all ints, so mixing them up is not detected by the stub.
    */
   public int connectIPUTracer(java.lang.String name,java.lang.String ipu,int port,boolean enabled,int level,int mask,java.lang.String target){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[84],true);
         out.write_string(name);
         out.write_string(ipu);
         out.write_long(port);
         out.write_boolean(enabled);
         out.write_long(level);
         out.write_long(mask);
         out.write_string(target);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return connectIPUTracer(name,ipu,port,enabled,level,mask,target);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the same seven leading arguments as connectIPUTracer, followed by the filter array.
    */
   public int connectIPUFilter(java.lang.String name,java.lang.String ipu,int port,boolean enabled,int level,int mask,java.lang.String target,IPUFilterRec[] filters){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[50],true);
         out.write_string(name);
         out.write_string(ipu);
         out.write_long(port);
         out.write_boolean(enabled);
         out.write_long(level);
         out.write_long(mask);
         out.write_string(target);
         // The filter sequence is written last, after target. The server decodes it positionally,
         // so it must stay in this place.
         IPUFilterSeqHelper.write(out,filters);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return connectIPUFilter(name,ipu,port,enabled,level,mask,target,filters);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes name and ipu, and returns the int status.
    */
   public int disconnectIPUTracer(java.lang.String name,java.lang.String ipu){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[68],true);
         out.write_string(name);
         out.write_string(ipu);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return disconnectIPUTracer(name,ipu);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name, then reads the status and an IPUTracerStateRecHelper record into state.
    */
   public int getIPUTraceState(java.lang.String name, IPUTracerStateRecHolder state){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[71],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         state.value = IPUTracerStateRecHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getIPUTraceState(name,state);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and returns the int status.
    */
   public int setIPUDefault(java.lang.String name){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[5],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return setIPUDefault(name);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the name and reads the status and then the filter array into the holder. setIPUFilter
    * writes the same IPUFilterSeqHelper form.
    */
   public int getIPUFilter(java.lang.String name, IPUFilterSeqHolder filters){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[20],true);
         out.write_string(name);
         in = _invoke(out);
         int $result = in.read_long();
         filters.value = IPUFilterSeqHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getIPUFilter(name,filters);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Writes the name and then the filter array with IPUFilterSeqHelper, and returns the status.
    */
   public int setIPUFilter(java.lang.String name,IPUFilterRec[] filters){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[66],true);
         out.write_string(name);
         IPUFilterSeqHelper.write(out,filters);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return setIPUFilter(name,filters);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * mode is the only in-argument even though it is declared last. id and progress are out-holders
    * filled from the reply.
    */
   public int getNewProgressIndicator(org.omg.CORBA.StringHolder id, ProgressIndicatorHolder progress,int mode){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[69],true);
         out.write_long(mode);
         in = _invoke(out);
         int $result = in.read_long();
         // The reply order is status, then the id string, then the progress reference. The id is
         // assigned before the progress read, so a failure there leaves id already set.
         id.value = in.read_string();
         progress.value = ProgressIndicatorHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getNewProgressIndicator(id,progress,mode);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Looks up a progress reference by its id string, reading the status and then the reference
    * into the holder.
    */
   public int getProgressIndicator(java.lang.String id, ProgressIndicatorHolder progress){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[85],true);
         out.write_string(id);
         in = _invoke(out);
         int $result = in.read_long();
         progress.value = ProgressIndicatorHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return getProgressIndicator(id,progress);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Sends the id string and returns the int status.
    */
   public int finishedProgress(java.lang.String id){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[94],true);
         out.write_string(id);
         in = _invoke(out);
         int $result = in.read_long();
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         return finishedProgress(id);
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Has no arguments and returns the nested string arrays decoded by StrSeqSeqHelper.
    */
   public java.lang.String[][] getDynamicTextHistory(){
      org.omg.CORBA.portable.InputStream in = null;
      try {
         org.omg.CORBA.portable.OutputStream out = null;
         out = _request(xor_strings[7],true);
         in = _invoke(out);
         java.lang.String[][] $result = StrSeqSeqHelper.read(in);
         return $result;
      }
      catch(ApplicationException ex) {
         in = ex.getInputStream();
         String $id = ex.getId();
         throw new MARSHAL($id);
      }
      catch(RemarshalException ex) {
         // The retry's result is returned as it stands, with the nested call doing its own reading
         // and release.
         return getDynamicTextHistory();
      }
      finally {
         _releaseReply(in);
      }
   }
   /**
    * Returns a clone so that callers cannot replace entries in the shared static array. The copy
    * is shallow, but the elements are immutable strings.
    */
   @Override
   public String[] _ids() { return (String[])repositoryIds.clone(); }
   /**
    * Deserialization hook that rebuilds the remote binding from the one UTF string written by
    * writeObject, reading exactly one value to match it.
    */
   private void readObject(java.io.ObjectInputStream s) throws java.io.IOException {
      String str = s.readUTF();
      String[] args = null;
      java.util.Properties props = null;
      // ORB.init with null arguments and null properties creates a new ORB instance on each call,
      // configured from system defaults.
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args,props);
      // Parses the string produced by object_to_string in writeObject back into an object
      // reference.
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      // Only the delegate is taken from the parsed reference, and this instance adopts it so that
      // later _request calls reach the same remote object. The cast requires the ORB to return an
      // ObjectImpl.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _set_delegate(delegate);
   }
   /**
    * Serialization hook that writes the reference as one string for readObject to read back.
    * writeUTF throws UTFDataFormatException when the encoded form exceeds 65535 bytes.
    */
   private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {
      String[] args = null;
      java.util.Properties props = null;
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args,props);
      // object_to_string needs this instance to have a delegate, so serializing an unbound stub
      // fails here.
      String str = orb.object_to_string(this);
      s.writeUTF(str);
   }

/**
 * Holds one operation name per remote method. Each of the 100 entries is passed to _request by
 * exactly one method, so the index in each method selects the operation the server runs. All
 * entries are computed eagerly at class initialization and interned by decodeString.
 */
private static final String[] xor_strings = new String[] {
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
	decodeString(xorChars("")),
};
// Single-character strings get their only character flipped with 0x72.
private static char[] xorChars(String s) {
	// toCharArray returns a fresh array, so this flip and the later in-place changes in
	// decodeString never touch the literal.
	char[] chars = s.toCharArray();
	// Only a length of exactly one is altered. Empty and longer inputs pass through unchanged, and
	// a one-character input is XORed twice in all: with 0x72 here and then with the case 0 key in
	// decodeString.
	if (chars.length == 1) {
		chars[0] ^= 0x72;
	}
	return chars;
}
// XORs each character with a five-byte repeating key; an empty string is returned as it is.
private static String decodeString(char[] chars) {
	// Works in place on the array it receives, which xorChars has already copied from the literal.
	int i = 0;
	while (i < chars.length) {
		char key;
		// The key cycles with a period of five: position i uses the case for i % 5. Positions 0, 5
		// and 10 share a key, and position 7 takes case 2 because 7 % 5 = 2.
		switch (i % 5) {
			case 0:
				key = 76;
				break;
			case 1:
				key = 118;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 117;
				break;
			default:
				key = 114;
				break;
		}
		// The compound XOR narrows back to char, so each value stays within 16 bits. XOR with a
		// fixed key is its own inverse, so applying the same keys twice restores the input.
		chars[i] ^= key;
		i++;
	}
	// intern returns the canonical instance, so equal results across both static tables share one
	// String object.
	return new String(chars).intern();
}
}
