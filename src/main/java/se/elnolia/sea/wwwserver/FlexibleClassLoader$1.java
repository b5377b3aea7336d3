/*
 * Empty type that serves only as ClassInformation's constructor parameter type.
 */
package se.elnolia.sea.wwwserver;

class FlexibleClassLoader$1 {
}
