/*
 * Carries a name string and a value string as one CORBA struct; both start null.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.portable.IDLEntity;

public final class MaSlInfo implements IDLEntity{
  public MaSlInfo (){
  }

  public MaSlInfo (String _name, String _value){
    name = _name;
    value = _value;
  }

  public String name = null;
  public String value = null;

}
