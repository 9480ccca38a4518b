package nl.ixrivik.xcc.common;

import java.util.regex.Pattern;

public class PhoneNumber {

	/**
	 * Checked after the ignored characters are removed. It allows an optional leading '+', then 1
	 * to 20 digits, '#' or '*'. For example, "+31 (0)20-123" becomes "+31020123", which matches.
	 */
	private static final Pattern phoneNumberPattern = Pattern.compile("\\+?[0-9#*]{1,20}");
	private static final Pattern dialNumberPattern = Pattern.compile("\\+?[0-9#*]{1,20}");
	private static final Pattern ignoredChars = Pattern.compile("[\\s()/.-]");

	/**
	 * Takes a string and if it would be used as dial string, checks if it is a valid phone number and so won't cause
	 * errors.
	 * 
	 * @param number
	 * @return true if the number is a valid phone number
	 */
	public static final boolean isValid(String number) {
		if (null == number || 0 == number.length()) {
			return false;
		}
		// Separators are removed first, so they do not count toward the 20-character limit.
		String str = ignoredChars.matcher(number).replaceAll("");
		return phoneNumberPattern.matcher(str).matches();
	}

	/**
	 * checks if the string could be used to dial
	 * @param number
	 * @return true if the number can be used to dial 
	 */
	public static boolean isValidDialNumber(String number) {
		if (null == number || 0 == number.length()) {
			return false;
		}
		String str = ignoredChars.matcher(number).replaceAll("");
		return dialNumberPattern.matcher(str).matches();
	}

	// Removes all characters that are not part of a full phone number
	public static final String trim(String number) {
		boolean followsBracket = false;
		// A null number throws NullPointerException here.
		char[] res = new char[number.length()];
		int length = 0;
		for (char c : number.toCharArray()) {
			// '*', '+' and '#' are kept only as the first kept character. A '0' right after '(' is
			// dropped unless nothing has been kept yet. For example, "+31 (0)20 123" gives
			// "+3120123".
			if ((Character.isDigit(c) || ((c == '*' || c == '+' || c == '#') && length == 0)) && !(c == '0' && followsBracket && length != 0))
				res[length++] = c;
			followsBracket = (c == '(');
		}
		return new String(res, 0, length);
	}

}
