/*
 * Decodes a fixed hex string as a list of CORBA service contexts and prints each context id, plus
 * the char and wchar codeset ids of any code-sets context. readHexString turns the hex text into
 * bytes, and readsc reads a big-endian entry count followed by that many ServiceContext records.
 * main runs readsc and reports a CORBA system exception. createTestObject separately builds an
 * object reference from a host, port, key and type id.
 */
package nl.ixrivik.xlcorba.test;

import java.nio.ByteOrder;

import nl.ixrivik.xlcorba.CodeSetComponent;
import nl.ixrivik.xlcorba.CodeSetComponentInfo;
import nl.ixrivik.xlcorba.CodeSetContext;
import nl.ixrivik.xlcorba.DelegateImpl;
import nl.ixrivik.xlcorba.ObjectStub;
import nl.ixrivik.xlcorba.ProfileBody;
import nl.ixrivik.xlcorba.Version;
import nl.ixrivik.xlcorba.XlInputStream;
import nl.ixrivik.xlcorba.XlORB;
import nl.ixrivik.xlcorba.XlOutputStream;

import org.omg.CORBA.SystemException;
import org.omg.IOP.CodeSets;
import org.omg.IOP.IOR;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextHelper;
import org.omg.IOP.TAG_INTERNET_IOP;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedProfile;

public class XLMain
{
  /**
   * Hex text that readsc decodes as a 32-bit entry count followed by that many encoded
   * ServiceContext records.
   */
  static String sc = "00000004000000010000000c0000000005010001000101090000001100000002000201094e454f000000000200140000584c4e00000000607863633a6265686565726465722e385f65663637383834303864363761656235343035616531353966643562613266633034353834306538616537393436316664386131623234653832666563663862343861396262663531333236623961316262663500000014786363636c69656e742e78656c696f6e2e6e6c000000000f3137322e31372e3135362e32323600";
  
  /**
   * Each pair of hex digits becomes one byte, so "0a1f" yields two bytes, 0x0a and 0x1f; returns
   * null if any pair is not valid hex.
   */
  private static byte[] readHexString(final String s)
  {
    final byte[] result = new byte[(s.length()+1)/2];
    try
    {
      for (int i = 0; i < s.length(); i+=2)
      {
        final String hexBytes = s.substring(i, i+2);  // 2, because two hex digits make up one byte
        final int value = Integer.parseInt(hexBytes, 16);
        result[i/2] = (byte)value;
      }
    }
    catch (final NumberFormatException e)
    {
      return null;
    }
    return result;
  }
  public static void readsc()
  {
    final byte[] content = readHexString(sc);
    final XlInputStream is = new XlInputStream(null, content, ByteOrder.BIG_ENDIAN);
    // The entry count read here sets both the array size and the number of records read.
    final int numEntries = is.read_long();
    final ServiceContext[] ctxs = new ServiceContext[numEntries];
    for (int i = 0; i < numEntries; i++)
    {
      ctxs[i] = ServiceContextHelper.read(is);
      System.out.println("Service context id: " + ctxs[i].context_id);
      if (ctxs[i].context_id == CodeSets.value)
      {
       // The context's own data is parsed as a separate stream, apart from the outer buffer.
       final XlInputStream scis = new XlInputStream(null, ctxs[i].context_data);
       // Read in order: char codeset id first, then wchar codeset id.
       final int codesetChar = scis.read_ulong();
       final int codesetWChar = scis.read_ulong();
       System.out.println(String.format("    char codeset is %#x", codesetChar));
       System.out.println(String.format("    wchar codeset is %#x", codesetWChar));
      }
    }
  }
  org.omg.CORBA.Object createTestObject(XlORB orb, String objectKey, String typeId, String host, int port)
  {
    final ProfileBody t = new ProfileBody();
    t.iiop_version = new Version(1, 2);
    t.host = host;
    t.port = port;
    t.object_key = objectKey.getBytes();
    // char codeset UTF-8, wchar codeset UTF-16
    final CodeSetComponentInfo csComp = new CodeSetComponentInfo(new CodeSetComponent(CodeSetContext.UTF_8_CODE, new int[]{}), new CodeSetComponent(CodeSetContext.UTF_16_CODE, new int[]{}));
    final XlOutputStream scos = new XlOutputStream(orb);
    csComp.write(scos);
    // The code-sets component must be attached before the profile body is written below, because
    // the encoding includes the components.
    t.components = new TaggedComponent[]{new TaggedComponent(CodeSetContext.TAG_CODE_SETS, scos.getByteContents())};

    XlOutputStream profileData = new XlOutputStream(orb);
    t.write(profileData);
    // The reference carries exactly one IIOP profile, holding the encoded profile body.
    final IOR ior = new IOR(typeId, new TaggedProfile[]{
	  new TaggedProfile(
	      TAG_INTERNET_IOP.value,
	      profileData.getByteContents() )
	  });

    return new ObjectStub(new DelegateImpl(orb, ior));
  }

  void createOrb()
  {
    final XlORB orb = new XlORB();
  }
  
  public static void main(String[] args)
  {
    try
    {
      readsc();
    }
    catch (SystemException e)
    {
      System.out.println("Caught system exception");
    }
  }
}
