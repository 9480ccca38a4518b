/*
 * Emoticon text codes as string constants, one for each expression, with addressbook as another
 * code of the same short form.
 */
package nl.ixrivik.xcc.common;

public interface Emoticons {
	public static final String smile = ":-)";
	public static final String angry = "x-(";
	public static final String sunglasses = "8-)";
	public static final String sad = ":-(";
	public static final String surprised = ":-o";
	public static final String wink = ";-)";
	public static final String happy = ":-D";
	public static final String confused = "O.o";
	public static final String sleep = "|-)";
	public static final String addressbook = "A.a";
}
