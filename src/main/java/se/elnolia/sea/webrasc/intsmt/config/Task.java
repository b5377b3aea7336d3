/*
 * Declares the CORBA Task object type, joining TaskOperations with five integer state constants
 * numbered 1 through 5.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.IDLEntity;

public interface Task
    extends TaskOperations, org.omg.CORBA.Object, IDLEntity {

  int STATE_ONE = 1;

  int STATE_TWO = 2;

  int STATE_THREE = 3;

  int STATE_FOUR = 4;

  int STATE_FIVE = 5;
}
