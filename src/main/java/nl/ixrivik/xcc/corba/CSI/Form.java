/*
 * Combines FormOperations with the CORBA object and IDL entity interfaces, adding no members of
 * its own.
 */
package nl.ixrivik.xcc.corba.CSI;

public interface Form extends FormOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
