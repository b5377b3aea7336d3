/*
 * Declares the calls a progress indicator answers: status updates by array or index, status,
 * result and exception queries, interactive values and an identifier; all but hasFinished return
 * an int.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface ProgressIndicatorOperations
{
  boolean hasFinished();

  int setStatusArray(int[] value);

  int setStatusIndex(byte value, int weight);

  int getStatus(se.elnolia.sea.webrasc.intsmt.common.LongSeqHolder status,
        se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder strList );

  int setInteractiveValues(se.elnolia.sea.webrasc.intsmt.config.AttVal[] results);

  int setResult(int status);

  int getResult();

  int getID(org.omg.CORBA.StringHolder config);

  int setException(java.lang.String config);

  int getException(org.omg.CORBA.StringHolder config);


}
