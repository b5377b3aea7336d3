/*
 * Combines the EuroIntroOperations methods with ManagedObject and IDLEntity into one CORBA-visible
 * type, adding no members of its own.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface EuroIntro extends se.elnolia.sea.webrasc.intsmt.config.EuroIntroOperations,
                                   se.elnolia.sea.webrasc.intsmt.config.ManagedObject,
                                   org.omg.CORBA.portable.IDLEntity {
} // interface EuroIntro
