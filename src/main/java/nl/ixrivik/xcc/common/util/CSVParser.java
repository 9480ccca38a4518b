package nl.ixrivik.xcc.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser for delimited text (CSV and related formats). When the field
 * separator is set to zero, it is automatically chosen from a set of common
 * choices (comma, semi-colon, tab). The field separator can also be set
 * explicitly.
 */
public class CSVParser {

    char separatorChar;
    char quoteChar;
    Reader reader;
    boolean atEndOfLine = false;
    boolean atEndOfFile = false;
    boolean atStartOfLine = true;

    String nextField = null;

    /**
     * Constructs a new CSVParser from an existing Reader object, using a comma
     * as field separator, and the quote character '"'.
     *
     * @param reader Reader to read input from
     */
    public CSVParser(final Reader reader) {
        this(reader, ',', '\"');
    }

    /**
     * Constructs a new CSVParser from an existing File object, using a comma as
     * field separator, and the the quote character '"'.
     *
     * @param file File to read input from
     * @throws FileNotFoundException Throws a FileNotFoundException if the file cannot be
     * opened.
     */
    public CSVParser(final File file) throws FileNotFoundException {
        this(file, ',', '\"');
    }

    /**
     * Constructs a new CSVParser from an existing File, using the given field
     * separator and quote character.
     *
     * @param file File to read input from
     * @param separator Field separator to use (= one character)
     * @param quote Quote character to use (= one character)
     */
    public CSVParser(final File file, final char separator, final char quote) throws FileNotFoundException {
        this(new BufferedReader(new FileReader(file)), separator, quote);
    }

    /**
     * Constructs a new CSVParser from an existing reader, using the given field
     * separator and quote character. To auto-detect the field separator set the
     * separator to zero.
     *
     * @param reader Source reader to read from
     * @param separator Field separator to use (= one character)
     * @param quote Quote character to use (= one character)
     */
    public CSVParser(final Reader reader, final char separator, final char quote) {
        this.reader = reader;
        this.separatorChar = separator;
        this.quoteChar = quote;
    }

    /**
     * Skips until the next line. Returns true if there is a next line to read,
     * false if the end of file has been reached.
     *
     * @return True if a next line was found, false otherwise
     * @throws IOException
     */
    public boolean nextLine() throws IOException {

        // Reset any pending next field
        nextField = null;

        // Read field until end of line
        while (!atEndOfLine) {
            nextChar();
        }

        atEndOfLine = atEndOfFile;
        atStartOfLine = true;
        return !atEndOfFile;
    }

    /**
     * Reads and returns the next field on the current line, or an empty string
     * if the line ends
     *
     * @return The text of the next field, or null if the stream has ended
     * @throws IOException
     */
    public String nextField() throws IOException {

        if (nextField != null) {
            String field = nextField;
            nextField = null;
            return field;
        }

        if (atEndOfLine) {
            return null;
        }

        while (true) {

            String field = readField();
            if (field != null && field.length() > 0) {
                atStartOfLine = false;
                return field;
            }

            if (atEndOfFile) {
                return field;
            }

            // If at start of line then continue to next line
            if (atStartOfLine && atEndOfLine) {
                nextLine();
            } else {
                atStartOfLine = false;
                return field;
            }
        }
    }

    /**
     * Reads a single field value from the current line
     *
     * @return The next field value, or null if the end of the file has been
     * reached
     * @throws IOException
     */
    private String readField() throws IOException {

        int nextch = nextChar();
        if (atEndOfFile) {
            return null;
        }

        StringBuilder field = new StringBuilder();

        int non_space_end_index = 0;
        int non_space_start_index = -1;

        while (!atEndOfLine && !isSeparator(nextch)) {

            if (nextch == quoteChar) {

                // Start of quoted string, remember this as the start of non-space
                if (non_space_start_index < 0) {
                    non_space_start_index = field.length();
                }

                nextch = readQuotedString(field);

                // Set the end of non-space to the end of the quoted string
                non_space_end_index = field.length();

            } else {

                field.append((char) nextch);
                nextch = nextChar();
            }
        }

        return trimSpace(field, non_space_start_index, non_space_end_index);
    }

    /**
     * Removes leading and trailing spaces from the string
     *
     * @param string The string to trim spaces from
     * @param start_min Index up to which leading spaces are trimmed, or negative for the whole string
     * @param end_max Index down to which trailing spaces are trimmed
     */
    private static String trimSpace(StringBuilder string, int start_min, int end_max) {

        int start = 0;
        if (start_min < 0) {
            start_min = string.length();
        }

        // Track start
        for (; start < start_min; start++) {
            if (string.charAt(start) > ' ') {
                break;
            }
        }

        // Track end
        int end = string.length();
        for (; end > end_max && end > start; end--) {
            if (string.charAt(end - 1) > ' ') {
                break;
            }
        }

        return string.substring(start, end);
    }

    /**
     * Determines if the given character is a separator character
     *
     * @param nextch The character to test
     * @return True if it is a separator character
     */
    private boolean isSeparator(int nextch) {

        if (separatorChar != 0) {
            return nextch == separatorChar;
        }

        if (nextch == ',' || nextch == ';' || nextch == '\t') {
            separatorChar = (char) nextch;
            return true;
        }

        return false;
    }

    /**
     * Reads and returns the next field on the current line, or an empty string
     * if the line ends
     *
     * @param default_value Value to return if no next field is available
     * @return The text of the next field, or the default value if there is none
     * @throws IOException
     */
    public String nextField(String default_value) throws IOException {
        String field = nextField();
        if (field == null) {
            field = default_value;
        }
        return field;
    }

    /**
     * Determines if there is a next field that can be read from this line
     *
     * @return True if there is a next field on the current line
     */
    public boolean hasNextField() throws IOException {

        if (nextField != null) {
            return true;
        }

        nextField = nextField();
        return nextField != null;
    }

    /**
     * Returns all fields until the next end of line or the end of file
     */
    public final String[] nextFields() throws IOException {

        List<String> fields = new ArrayList<>();
        while (hasNextField()) {
            fields.add(nextField());
        }

        return fields.toArray(new String[fields.size()]);
    }

    /**
     * Reads a string surrounded by the quote characters
     *
     * @param field The string builder to read to
     * @return Last-read character
     */
    private int readQuotedString(StringBuilder field) throws IOException {

        int nextch = nextChar();

        while (!atEndOfLine && !atEndOfFile) {

            if (nextch == quoteChar) {

                nextch = nextChar();
                if (nextch != quoteChar) {
                    return nextch;
                }
            }

            field.append((char) nextch);
            nextch = nextChar();
        }

        return nextch;
    }

    /**
     * Reads the next character, updating the end of file and end of line
     * flags
     *
     * @return The character read, or -1 at the end of the file
     * @throws IOException
     */
    private int nextChar() throws IOException {
        int c = reader.read();
        atEndOfFile = (c == -1);
        atEndOfLine = atEndOfFile || (c == '\n');
        return c;
    }

    /**
     * Closes the underlying stream
     */
    public void close() throws IOException {
        reader.close();
    }

    /**
     * Converts the reader to a string for presentation
     */
    @Override
    public String toString() {
        return "CVSParser[separator='" + separatorChar + "',quote-char='" + quoteChar + "',eol=" + atEndOfLine + ",eof=" + atEndOfFile + "]";
    }

    public static void main(String[] args) {

        // Parse a sample text to show that it works
        String s = "a,b,\tc\nd,\"e,f\",\"\"\"g\"\"\"\n\nlast\tfield";

        printCSV(s, ',', '\"');
        printCSV(s, ',', '\'');
        printCSV(s, '\t', '\"');

        // Test trimming
        String t = "   ,a , b,\" c\",\" d \", e \"";
        printCSV(t, ',', '\"');
    }

    private static void printCSV(String s, char separatorChar, char quoteChar) {

        // Show the input text
        System.out.println("INPUT:");
        System.out.println(s);

        CSVParser parser = new CSVParser(new StringReader(s), separatorChar, quoteChar);

        System.out.println(parser);

        // Print out
        try {
            while (true) {

                // Read all the fields on the line
                StringBuilder sb = new StringBuilder();
                for (String field : parser.nextFields()) {
                    sb.append(field);
                    sb.append("|");
                }

                // Print out result
                System.out.println(">|" + sb.toString() + "<");

                if (!parser.nextLine()) {
                    break;
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

}
