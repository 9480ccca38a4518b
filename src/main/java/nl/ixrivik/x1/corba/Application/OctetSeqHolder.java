package nl.ixrivik.x1.corba.Application;

/**
 * Holder class for : OctetSeq
 */
public final class OctetSeqHolder
   implements org.omg.CORBA.portable.Streamable
{
   //
   // instance variable
   //
   public byte[] value = null;

   //
   // constructor
   //
   public OctetSeqHolder()
   {
   }

   public OctetSeqHolder (byte[] s)
   {
      // Keeps the caller's array reference as is. Later changes to s show up in value, and the
      // reverse.
      value = s;
   }

   /**
    * Read OctetSeq from a marshalled stream
    * @param istream the input stream
    */
   public void _read(org.omg.CORBA.portable.InputStream istream)
   {
      // Replaces the reference in value. An array passed to the constructor is left untouched.
      value = OctetSeqHelper.read(istream);
   }

   /**
    * Write OctetSeq into a marshalled stream
    * @param ostream the output stream
    */
   public void _write(org.omg.CORBA.portable.OutputStream ostream)
   {
      // value is null if the no-argument constructor was used and nothing was read or assigned.
      OctetSeqHelper.write(ostream,value);
   }

   /**
    * Return the OctetSeq TypeCode
    * @return a TypeCode
    */
   public org.omg.CORBA.TypeCode _type()
   {
      return OctetSeqHelper.type();
   }

}
