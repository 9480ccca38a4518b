package nl.ixrivik.xcc.common.util;

/**
 * Utility class to encode characters in a string into HTML entities.
 */
public class HTMLEncoder extends CharacterReplacer {

    /**
     * The mapping table consisting of string (first token) to entity (second
     * token).
     */
    static final String[][] HTMLEntities = {
        {"<", "&lt;"},
        {">", "&gt;"},
        {"&", "&amp;"},
        {"<", "&lt;"},
        {"\"", "&quot;"},
        {"'", "&#039;"},
        {"(", "&#040;"},
        {")", "&#041;"},
        {"#", "&#035;"},
        {"%", "&#037;"},
        {";", "&#059;"},
        {"+", "&#043;"},
        {"-", "&#045;"}
    };

    private static HTMLEncoder htmlEncoder = new HTMLEncoder();

    /**
     * Encode the given input string to an HTML text string
     *
     * @param text Input text
     * @return Encoded text
     */
    public static String encode(final String text) {
        return htmlEncoder.replace(text);
    }

    /**
     * Default constructor
     */
    public HTMLEncoder() {
        super(HTMLEntities);
    }

    /**
     * Main method
     *
     * @param args Arguments to this method, which are ignored
     */
    public static void main(final String[] args) {

        final String[] a = {"'hello world'", "(2+2 > 4 && 1-1 > 0)"};

        for (final String s : a) {
            System.out.println(s + " -> " + HTMLEncoder.encode(s));
        }
    }

}
